/*
 * A confirmation dialog for deleting one conversation item. It shows the sender's name followed by
 * a colon and the formatted content. Confirm hands the item to the listener and then dismisses;
 * cancel only dismisses.
 */
package com.selveno.bdregionlive.views;

import helper.ClipboardHelper;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.entity.CoversationItem;

import statusbar.StatusBarUtil;

public class MessageDeleteCenterPop extends AppCompatDialog implements View.OnClickListener {
    private CoversationItem item;
    private DeleteListener listener;

    public MessageDeleteCenterPop(Context context, CoversationItem item, DeleteListener listener) {
        super(context);
        this.item = item;
        this.listener = listener;

        setContentView(R.layout.view_message_delete_dialog);

        TextView name = findViewById(R.id.name);
        TextView content = findViewById(R.id.content);
        name.setText(item.getUserName() + "：");
        // The offset passed is the name length plus 1, which matches the name and the colon
        // appended on the line above.
        content.setText(ClipboardHelper.format(item.getContent(), item.getUserName().length() + 1));
        TextView confirm = findViewById(R.id.confirm);
        TextView cancel = findViewById(R.id.cancel);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // The status bar setup comes first. The window may be null, so the animation is set only
        // when one exists.
        StatusBarUtil.apply(getWindow());
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(com.selveno.bdviews.R.style.dialogStyle);  //添加动画
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            // The listener is called before dismissing. With a null listener, confirm still closes
            // the dialog.
            if (listener != null) {
                listener.onDelete(item);
            }
            dismiss();
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }

    }

    public interface DeleteListener {
        void onDelete(CoversationItem item);
    }
}
