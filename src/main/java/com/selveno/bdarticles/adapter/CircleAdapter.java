package com.selveno.bdarticles.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The items of the arc list (CircleListView), which places them by their count. No item kind
 * for it and no screen that holds the arc list are named, so nothing extends it yet.
 */
public abstract class CircleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
