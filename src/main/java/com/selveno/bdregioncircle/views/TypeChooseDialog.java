/*
 * Bottom-anchored dialog that lets the user pick one or more circle types from a horizontal list
 * and returns the chosen ids. The constructor builds the views, starts an asynchronous type load
 * whose callback fills the shared types list, and styles the window. Tapping a type flips the
 * selected flag on its CircleType object. After each tap, the confirm button is enabled when at
 * least one type is selected. Confirming collects the selected ids in list order, hands them to
 * the listener and dismisses the dialog.
 */
package com.selveno.bdregioncircle.views;

import androidx.lifecycle.LifecycleOwner;
import app.circle.CircleTypePresenter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.circle.CircleType;
import com.selveno.bdregioncircle.R;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TypeChooseDialog extends AppCompatDialog {
    public RecyclerView typeList;
    public TextView confirmButton;

    public TypeAdapter adapter;
    /**
     * Shared by the adapter, the confirm handler and the selection helpers. The selected flags
     * live on these objects, not in the adapter.
     */
    public List<CircleType> types;

    public CircleTypePresenter typeLoader;

    public SelectionListener listener;

    public TypeChooseDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_type_choose);
        typeList = findViewById(R.id.type_list);
        confirmButton = findViewById(R.id.type_confirm_button);
        types = new ArrayList<>();


        typeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TypeAdapter();
        typeList.setAdapter(adapter);

        // The context must also be a LifecycleOwner, such as an activity; otherwise this cast
        // throws.
        typeLoader = new CircleTypePresenter(context, (LifecycleOwner) context, new CircleTypePresenter.CircleTypeCallback() {
            @Override
            public void onTypesLoaded(List loadedTypes) {
                // Entries with id "-1" are removed from the loaded list in place before it is
                // copied, so they never appear as choices.
                Iterator<CircleType> t = loadedTypes.iterator();
                while(t.hasNext()){
                    if(t.next().getId().equals("-1")) t.remove();
                }
                // Replaces any earlier result instead of appending, so a second load does not
                // duplicate types.
                types.clear();
                types.addAll(loadedTypes);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int i, String s) {
                ToastUtil.show(s);
            }
        });

        typeLoader.loadTypes();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids follow the order of the types list. If nothing is selected, the listener
                // receives an empty list.
                List<String > res = new ArrayList<>();
                for (CircleType type : types) {
                    if (type.isSelected()) {
                        res.add(type.getId());
                    }
                }

                if (listener != null) {
                    listener.onSelected(res);
                }

                dismiss();
            }
        });

        configureWindow();
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(com.selveno.bdviews.R.style.bottom_spread_anim_style);
        }

    }

    /**
     * Anchors the dialog to the bottom edge at full screen width, with height fitted to its
     * content, and keeps it cancelable.
     */
    private void configureWindow(){
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(true);
        getWindow().setBackgroundDrawableResource(R.drawable.live_ground_r8_right_bg);
    }

    /**
     * Stops at the first selected type. It runs after every tap, so the button follows the current
     * selection.
     */
    public final void updateConfirmEnabled(){
        boolean hasChosen = false;
        for (CircleType type : types) {
            if (type.isSelected()){
                hasChosen = true;
                break;
            }
        }

        confirmButton.setEnabled(hasChosen);
    }

    /**
     * Unselects every type and rebinds all rows. It does not call updateConfirmEnabled, so the
     * confirm button keeps its earlier state.
     */
    public void clearSelection(){
        if (types == null || adapter == null) {
            return;
        }

        for (CircleType type : types) {
            type.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelected(List<String> typeIdList);
    }

    public class TypeAdapter extends RecyclerView.Adapter<TypeViewHolder>{

        @NonNull
        @Override
        public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_select_item, parent, false);
            return new TypeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        @Override
        public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
            final CircleType item = types.get(position);
            holder.nameView.setText(item.getName());
            holder.nameView.setSelected(item.isSelected());
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped on the shared CircleType and the view's selected state
                    // is set directly, so the row updates without a rebind.
                    item.setSelected(!item.isSelected());
                    holder.nameView.setSelected(item.isSelected());

                    updateConfirmEnabled();
                }
            });
        }
    }

    public static class TypeViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.type_name);
        }
    }
}
