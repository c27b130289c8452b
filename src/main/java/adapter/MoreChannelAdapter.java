/*
 * Keeps an ordered list of Page objects and shows each as a cell of channel_grid_item with the
 * page's title. Every change to the list goes through a method that calls notifyDataSetChanged so
 * the grid redraws. getView fills the title and then calls bind, which MyChannelAdapter overrides
 * to show the remove mark.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selveno.bdelements.R;
import com.selveno.bdelements.entity.Page;

import java.util.ArrayList;
import java.util.List;

/** The grid of the channels the user does not keep (ChannelEditActivity): a tap adds one. */
public class MoreChannelAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Protected so a subclass can insert at chosen positions; getPages hands out this same list,
     * so callers' edits skip notifyDataSetChanged.
     */
    protected final ArrayList<Page> pages = new ArrayList<>();

    public MoreChannelAdapter(Context context) {
        this.context = context;
    }

    public List<Page> getPages() {
        return pages;
    }

    /**
     * The raw list must hold only Page objects, since getItem and getView read each element as a
     * Page.
     */
    public void addPages(List list) {
        pages.addAll(list);
        notifyDataSetChanged();
    }

    public void addPage(Page page) {
        pages.add(page);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so the position must lie within 0 to getCount() - 1.
     */
    public void removePage(int position) {
        pages.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Page getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return pages.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.channel_grid_item, parent, false);
        TextView name = view.findViewById(R.id.channel_name);
        name.setText(pages.get(position).getTitle());
        // Runs on every call, so a recycled cell always gets its remove mark set afresh.
        bind(view, pages.get(position));
        return view;
    }

    /** Marks the item's state; the "more" grid shows every item alike. */
    protected void bind(View view, Page page) {
        view.findViewById(R.id.channel_remove).setVisibility(View.GONE);
    }
}
