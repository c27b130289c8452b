/*
 * Shows Comment items as item_comment rows from the adapter's own list. setData replaces that list
 * and redraws every row, while addData appends and notifies only the new range. Each row passes
 * the writer's picture URL and pic_loading to ImageLoader, then sets the name and the text.
 */
package com.selveno.bdarticles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Comment;
import com.selveno.bdviews.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

/** Comment rows (CommendListView): the writer's picture and name, and the comment. */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Holder> {
    private final Context context;
    /**
     * The adapter's own list. Callers' lists are copied into it, so the caller can reuse them.
     */
    private final List<Comment> comments = new ArrayList<>();

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * ArrayList.addAll throws on null, so callers must pass a list, even an empty one.
     */
    public void setData(List list) {
        comments.clear();
        comments.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List list) {
        // The insertion starts at the old size. For example, 20 comments plus 10 more notify
        // positions 20 to 29.
        int start = comments.size();
        comments.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Comment comment = comments.get(position);
        // pic_loading goes to ImageLoader as its extra argument.
        ImageLoader.load(context, comment.getHeadpic(), holder.head, R.mipmap.pic_loading);
        holder.name.setText(comment.getUname());
        holder.content.setText(comment.getContent());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CircleImageView head;
        final TextView name;
        final TextView content;

        Holder(View view) {
            super(view);
            head = view.findViewById(R.id.comment_head);
            name = view.findViewById(R.id.comment_name);
            content = view.findViewById(R.id.comment_content);
        }
    }
}
