/*
 * Binds a list of Channel albums to item_album rows, one row per channel. setData swaps in the
 * given list, or an empty one for null, and redraws every row. onBindViewHolder fills the icon,
 * name, intro and formatted article count, and sets no click handling.
 */
package com.selveno.bdarticles.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Channel;
import com.selveno.bdviews.image.CornerImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

/** Album rows: icon, name, intro and the number of articles. */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {
    private final Activity activity;
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private List<Channel> albums = new ArrayList<>();

    public AlbumAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Later changes to that list reach the
     * screen only after another notify.
     */
    public void setData(List list) {
        albums = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Channel album = albums.get(position);
        holder.name.setText(album.getName());
        holder.intro.setText(album.getIntro());
        // The article count fills the album_count string resource as its format argument.
        holder.count.setText(activity.getString(R.string.album_count, album.getArtCount()));
        ImageLoader.load(activity, album.getIcon(), holder.icon);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CornerImageView icon;
        final TextView name;
        final TextView intro;
        final TextView count;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.album_icon);
            name = view.findViewById(R.id.album_name);
            intro = view.findViewById(R.id.album_intro);
            count = view.findViewById(R.id.album_count);
        }
    }
}
