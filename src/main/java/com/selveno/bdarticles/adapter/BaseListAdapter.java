package com.selveno.bdarticles.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** A list adapter that reports taps on its rows by position. */
public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Stays null until set. Callers must check before reporting a tap.
     */
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
