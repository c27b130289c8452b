/*
 * Lists Domain entries as selectable channel rows. The row whose id equals selectedDomainId is
 * marked as playing: its name is white, an animated icon built from the playing_pic.png asset is
 * visible, and the row and button are in the selected state. Clicks reach a
 * ProgramSelectionListener as adapter positions. A tap on any row, or on a non-playing row's play
 * button, calls onClick; the playing row's play button alternates between onUnselect and onSelect.
 * The adapter-wide checked flag records which of those two the next tap sends, and any onClick
 * sets it back to true. setSelectedDomainId moves the playing mark and redraws all rows.
 */
package com.selveno.bdlive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdlive.R;
import com.selveno.bdlive.entity.Domain;
import com.selveno.bdviews.apng.APNGDrawable;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.List;

import app.image.ImageLoader;
import imagesource.AssetImageSource;

public class NoProgramAdapter extends RecyclerView.Adapter<NoProgramAdapter.NoProgramViewHolder> {
    public final Context context;
    public final List domains;
    public String selectedDomainId;
    public AssetImageSource playingIcon;

    public NoProgramAdapter(Context context, List domains, String selectId) {
        this.domains = domains;
        this.context = context;
        this.selectedDomainId = selectId;
        // One asset source is made here and shared; each bind of the playing row wraps it in a new
        // APNGDrawable.
        playingIcon = new AssetImageSource(context, "playing_pic.png");
    }

    public void setListener(ProgramSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Has to be set through setListener before the first click, because every click handler calls
     * it without a check.
     */
    public ProgramSelectionListener listener;
    /**
     * One flag for the whole adapter, not one per row. True means the playing row's button is on,
     * so its next tap calls onUnselect. It starts true because the playing row is first drawn
     * selected.
     */
    public boolean checked = true;

    public static class NoProgramViewHolder extends RecyclerView.ViewHolder {
        public CornerImageView logo;
        public TextView name;
        public TextView describe;

        public BaseImageView playIcon;
        public BaseImageView playButton;
        public NoProgramViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.no_program_logo);
            name = itemView.findViewById(R.id.no_program_name);
            describe = itemView.findViewById(R.id.no_program_describe);
            playIcon = itemView.findViewById(R.id.no_program_play_icon);
            playButton = itemView.findViewById(R.id.no_program_play_btn);
        }
    }

    /**
     * Every row is rebound because both the old and the new playing row change how they look.
     */
    public void setSelectedDomainId(String selectedDomainId) {
        this.selectedDomainId = selectedDomainId;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NoProgramViewHolder holder, int position) {
        Domain domain=(Domain) domains.get(position);
        String show_name = domain.getShowName();
        holder.name.setText(show_name);
        ImageLoader.loadImage(context, domain.getCover(), holder.logo, R.mipmap.pic_loading, R.mipmap.pic_loading);
        holder.describe.setText(domain.getExplains());

        // selectedDomainId must be non-null here, because equals is called on it.
        if(selectedDomainId.equals(domain.getId())){
            holder.name.setTextColor(Color.WHITE);
            holder.playIcon.setVisibility(View.VISIBLE);
            APNGDrawable gifShowDrawable = new APNGDrawable(playingIcon);
            holder.playIcon.setImageDrawable(gifShowDrawable);
            holder.itemView.setSelected(true);
            holder.playButton.setSelected(true);
            // Toggle example: with checked true, a tap sends onUnselect and clears the button's
            // selected state; the next tap sends onSelect and sets it again.
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(checked){
                        // The position is read when the click happens, not captured at bind time,
                        // so it still matches the item after rows move.
                        listener.onUnselect(holder.getAbsoluteAdapterPosition());
                        holder.playButton.setSelected(false);
                        checked = false;
                    } else {
                        listener.onSelect(holder.getAbsoluteAdapterPosition());
                        holder.playButton.setSelected(true);
                        checked = true;
                    }
                }
            });
        } else {
            // Each branch resets every state the other branch sets, because a recycled holder
            // keeps whatever look it had for its previous row.
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.playIcon.setVisibility(View.GONE);
            holder.itemView.setSelected(false);
            holder.playButton.setSelected(false);

            // Choosing another row resets checked, so that row's button starts in the on state
            // once it becomes the playing row.
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(holder.getAbsoluteAdapterPosition());
                    checked = true;
                }
            });
        }

        // A tap anywhere on the row calls onClick and resets checked, even on the playing row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(holder.getAbsoluteAdapterPosition());
                checked = true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return domains.size();
    }


    @NonNull
    @Override
    public NoProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_program_item, parent, false);
        return new NoProgramViewHolder(view);
    }

    public interface ProgramSelectionListener {
        void onClick(int position);

        void onSelect(int position);

        void onUnselect(int position);
    }
}
