/*
 * Lists points of interest to pick a location from. When asked, it puts a fixed first entry titled
 * 'do not show location info', with -1 as both longitude and latitude. resetItems keeps that entry
 * at index 0, and onBindViewHolder relies on that index to hide its address line. Tapping any row,
 * the fixed entry included, passes its CustomPoiItem to OnPoiSelectedListener.
 */
package com.selveno.bdregioncircle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.entity.CustomPoiItem;
import com.selveno.bdregioncircle.R;

import java.util.ArrayList;
import java.util.List;

public class LocationAdaper extends RecyclerView.Adapter<LocationAdaper.PoiViewHolder>{
    /**
     * Set once in the constructor. It decides whether index 0 holds the fixed entry after every
     * reset.
     */
    private boolean showCurrentLocation;
    private CustomPoiItem currentLocation;
    private List<CustomPoiItem> items;
    private OnPoiSelectedListener listener;

    public static class PoiViewHolder extends RecyclerView.ViewHolder{
        TextView title, address;
        public PoiViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.title);
            address = view.findViewById(R.id.address);
        }
    }

    public LocationAdaper(OnPoiSelectedListener listener, boolean showCurrentLocation){
        this.listener = listener;
        this.showCurrentLocation = showCurrentLocation;
        items = new ArrayList<>();
        // Built once and added back by resetItems, so each reset puts the same instance at index
        // 0.
        currentLocation = new CustomPoiItem();
        currentLocation.setLongitude(-1.0);
        currentLocation.setLatitude(-1.0);
        currentLocation.setTitle("不显示位置信息");
        if (showCurrentLocation){
            items.add(currentLocation);
        }
    }

    /**
     * Clears the list and puts back the fixed entry when it is enabled, but does not notify the
     * RecyclerView. replaceItems gets its redraw from appendItems.
     */
    public void resetItems(){
        items.clear();
        if (showCurrentLocation){
            items.add(currentLocation);
        }
    }

    /**
     * Redraws every row instead of announcing only the inserted range.
     */
    public void appendItems(List<CustomPoiItem> poiList){
        items.addAll(poiList);
        notifyDataSetChanged();
    }

    /**
     * Calls resetItems first, so the new points always follow the fixed entry when it is enabled.
     */
    public void replaceItems(List<CustomPoiItem> poiList){
        resetItems();
        appendItems(poiList);
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_list_item, parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PoiViewHolder holder, int pos){
        CustomPoiItem poi = items.get(pos);
        holder.title.setText(poi.getTitle());
        // Only index 0 with the fixed entry enabled hides the address. Every other row shows it
        // again, so a recycled view does not stay hidden.
        if (pos == 0 && showCurrentLocation){
            holder.address.setVisibility(View.GONE);
        }else{
            holder.address.setVisibility(View.VISIBLE);
            // Joins province, area name and snippet with no separator between them.
            holder.address.setText(poi.getProvinceName() + poi.getAdName() + poi.getSnippet());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (listener != null){
                    // Passes the item captured at bind time. Each rebind replaces this listener
                    // with one for the row's current item.
                    listener.onPoiSelected(poi);
                }
            }
        });
    }

    public interface OnPoiSelectedListener{
        void onPoiSelected(CustomPoiItem poi);
    }

}
