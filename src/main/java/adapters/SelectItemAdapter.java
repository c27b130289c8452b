package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selveno.bdviews.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the option dialogs (CenterSelectDialog, BottomSelectDialogButtonStyle,
 * BottomSelectWidowButtonStyle): one text row per item from the given row layout, whose text view
 * has the id "text". A tap reports the row's position to the listener; closing the dialog is up to
 * the listener.
 */
public class SelectItemAdapter extends BaseAdapter {

    public final Context context;
    public final int itemLayout;
    /**
     * Any objects. Each row shows String.valueOf(item), so a null item shows "null".
     */
    public final List items = new ArrayList();
    /** Passed by the dialogs' constructors; every caller gives null, so nothing reads it. */
    public final List separateDatas;
    public OnDialogItemClickListener itemClickListener;

    /**
     * The items are copied, and a null list gives an empty dialog. Later changes to the caller's
     * list are not shown until setItems.
     */
    public SelectItemAdapter(Context context, int itemLayout, List items, List separateDatas) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.separateDatas = separateDatas;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnDialogItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item across setItems.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        // Every itemLayout must contain a TextView with id text. Without one, findViewById returns
        // null and setText throws.
        TextView text = view.findViewById(R.id.text);
        text.setText(String.valueOf(items.get(position)));
        // The listener is set on every bind, so a recycled row reports its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
        return view;
    }

    public interface OnDialogItemClickListener {
        void onClick(int position);
    }
}
