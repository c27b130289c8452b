/*
 * Keeps its own list of OptionItem entries, replaced as a whole by setItems, and builds one cell
 * per entry by position. Each cell's click handler reads the listener only when tapped, so
 * setItemClickListener can be called before or after the cells are built.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selveno.bdviews.R;
import com.selveno.bdviews.entity.OptionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of BottomSelectDialogWithPic: an icon over a title per OptionItem (layout
 * view_bottom_pic_item). A tap reports the cell's position.
 */
public class PicItemAdapter extends BaseAdapter {

    public final Context context;
    public final List<OptionItem> items = new ArrayList<>();
    public OnPicItemClickListener itemClickListener;

    public PicItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into the adapter's own list; null leaves it empty.
     */
    public void setItems(List<OptionItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnPicItemClickListener listener) {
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
        // The position serves as the id, since OptionItem is not asked for one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.view_bottom_pic_item, parent, false);
        OptionItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        // A new handler is set each time because a recycled view's old handler would report the
        // position it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
        return view;
    }

    public interface OnPicItemClickListener {
        void onClick(int position);
    }
}
