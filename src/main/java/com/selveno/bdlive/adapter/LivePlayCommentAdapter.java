/*
 * Shows a live room's chat messages in a RecyclerView, and lays out the signed-in user's own
 * messages differently from everyone else's. The constructor reads the saved user once and keeps
 * its id. getItemViewType compares each LiveMessage's user id with that id and returns a layout
 * resource id, which onCreateViewHolder inflates directly and maps to SelfMessageViewHolder or
 * OtherMessageViewHolder. onBindViewHolder fills the avatar and text, and adds the sender name
 * only for other people's messages. addMessage appends at the end and prependMessages inserts at
 * the front, both on the same list that getItemCount reports.
 */
package com.selveno.bdlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdlive.R;
import com.selveno.bdlive.entity.LiveMessage;
import com.selveno.bdviews.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

public class LivePlayCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public final Context context;
    /**
     * Raw list of LiveMessage objects; every reader casts elements to LiveMessage, so any other
     * element type fails with a ClassCastException when its row is typed or bound.
     */
    public final List messages;
    /**
     * Stays null when no user is saved; equals against null is false, so in that case every
     * message uses the others' layout.
     */
    public String selfUserId;

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Inserts the batch at the head in its own order, and ignores a null batch. The whole list is
     * redrawn because every existing position shifts by the batch size, e.g. row 0 becomes row 5
     * after five messages are prepended.
     */
    public void prependMessages(List messages) {
        if (messages == null) {
            return;
        }
        this.messages.addAll(0, messages);
        notifyDataSetChanged();
    }

    /**
     * The saved user is read only here, so a later change of signed-in user does not update
     * selfUserId.
     */
    public LivePlayCommentAdapter(Context context) {
        this.context = context;
        this.messages = new ArrayList();
        User user = UserSave.getUser(context);
        if(user != null){
            this.selfUserId= user.getId();
        }
    }

    /**
     * Appends and announces only the new position, e.g. with two messages already present the new
     * one is reported as position 2.
     */
    public void addMessage(LiveMessage msg) {
        messages.add(msg);
        notifyItemInserted(messages.size() - 1);
    }



    public static class SelfMessageViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userHead;
        public TextView content;

        public SelfMessageViewHolder(View itemView) {
            super(itemView);
            userHead = itemView.findViewById(R.id.user_head);
            content = itemView.findViewById(R.id.chart_content);
        }
    }

    public static class OtherMessageViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userHead;
        public TextView userName;
        public TextView content;

        public OtherMessageViewHolder(View itemView) {
            super(itemView);
            userHead = itemView.findViewById(R.id.user_head);
            userName = itemView.findViewById(R.id.user_name);
            content = itemView.findViewById(R.id.chart_content);
        }
    }

    /**
     * Returns a layout resource id instead of a small constant, so onCreateViewHolder can pass the
     * type straight to inflate.
     */
    @Override
    public int getItemViewType(int position) {
        LiveMessage message = (LiveMessage) messages.get(position);
        if(message.getUserId().equals(selfUserId)){
            return R.layout.item_live_message_self;
        } else {
            return R.layout.item_live_message_others;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveMessage message = (LiveMessage) messages.get(position);
        // The holder class, not the message, decides which views are filled; the self layout has
        // no name view, so only the other branch sets a user name.
        if (holder instanceof SelfMessageViewHolder) {
            ImageLoader.loadImage(context,message.getUserPhoto(),
                    ((SelfMessageViewHolder) holder).userHead,
                    R.mipmap.pic_loading,
                    R.mipmap.pic_loading);
            ((SelfMessageViewHolder) holder).content.setText(message.getContent());

        } else if (holder instanceof OtherMessageViewHolder) {
            ImageLoader.loadImage(context,message.getUserPhoto(),
                    ((OtherMessageViewHolder) holder).userHead,
                    R.mipmap.pic_loading,
                    R.mipmap.pic_loading);
            ((OtherMessageViewHolder) holder).content.setText(message.getContent());
            ((OtherMessageViewHolder) holder).userName.setText(message.getUserName());

        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType; any value other than the self layout
        // gets an OtherMessageViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.item_live_message_self) {
            return new SelfMessageViewHolder(view);
        } else {
            return new OtherMessageViewHolder(view);
        }
    }

}
