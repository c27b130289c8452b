/*
 * Feeds a list of strings to an AdapterView, one text cell per string, reusing recycled cells.
 * setData replaces the list and notifies the view, which then asks getCount and getView again.
 */
package recommend;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selveno.bdregion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of recommended search words on the search history page; each cell shows one word.
 */
public class RecommendAdapter extends BaseAdapter {
    private final Activity activity;
    private List<String> data = new ArrayList<>();

    public RecommendAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<String> data) {
        // A null list becomes empty, so getCount and getView never meet null. The given list is
        // kept as is, so later changes to it show only after another notifyDataSetChanged.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot, not a word, and changes meaning after
        // setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and only its text is replaced, so the layout must hold a
        // TextView with id text.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.commend_search_item, parent, false);
        ((TextView) view.findViewById(R.id.text)).setText(data.get(position));
        return view;
    }
}
