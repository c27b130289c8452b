/*
 * Renders the same chat items as ConversationAdapter in full-screen layouts, with the same three
 * row kinds keyed by type (-1 reconnect, 1 system, any other value a user message) and the same
 * listener interface. It works on the list reference handed to its constructor. So addItem,
 * clearItems, updateItem and markDeleted change the caller's list too, and changes made elsewhere
 * only show after a notify on this adapter. Items are matched by id for updates and deletion, and
 * missing creation times are stamped on add.
 */
package com.selveno.bdregionlive.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.entity.CoversationItem;

import java.util.List;

public class FullConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's reference. Elements must be CoversationItem, since every read casts them.
     */
    public List items;

    /**
     * Reuses ConversationAdapter's listener interface; while it is null, taps do nothing.
     */
    private ConversationAdapter.ConversationActionListener listener;

    /**
     * items must not be null, because getItemCount reads its size on the first layout.
     */
    public FullConversationAdapter(List items){
        this.items = items;
    }

    public static class FullMessageViewHolder extends RecyclerView.ViewHolder{

        private TextView contentView;

        public FullMessageViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
        }
    }

    public static class FullSystemViewHolder extends RecyclerView.ViewHolder{

        private TextView contentView;

        public FullSystemViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
        }
    }

    public static class FullReconnectViewHolder extends RecyclerView.ViewHolder{
        public TextView contentView;

        public FullReconnectViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
        }
    }

    /**
     * Ignores null, stamps a missing createTime with the current epoch milliseconds, appends at
     * the end and redraws every row.
     */
    public void addItem(CoversationItem item){
        if (item == null){
            return;
        }
        if (item.getCreateTime() == null){
            item.setCreateTime(System.currentTimeMillis());
        }
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list and redraws, so the caller's list is emptied as well.
     */
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        CoversationItem item = (CoversationItem) items.get(position);
        if (item.getType() == -1){
            return R.layout.item_live_full_message_reconnect;
        }else if (item.getType() == 1){
            return R.layout.item_live_full_system_message;
        }else {
            return R.layout.item_live_full_message;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder;
        if (viewType == R.layout.item_live_full_message_reconnect){
            holder = new FullReconnectViewHolder(view);
        }else if (viewType == R.layout.item_live_full_message){
            holder = new FullMessageViewHolder(view);
        }else {
            holder = new FullSystemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CoversationItem item = (CoversationItem) items.get(position);
        if (holder instanceof FullReconnectViewHolder){
            FullReconnectViewHolder reconnectHolder = (FullReconnectViewHolder)holder;
            reconnectHolder.contentView.setText(item.getContent());
            // Reconnect taps carry no item to the listener.
            reconnectHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        listener.onReconnectClick();
                    }
                }
            });
        }else if (holder instanceof FullMessageViewHolder){
            String userName = item.getUserName();
            String content = item.getContent();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Name, full-width colon, then content. For example, "Bo" and "ok" give "Bo：ok", with
            // the name span on 0–2 and the content span, colon included, on 2–5.
            spannableStringBuilder.append(userName)
                    .append("：")
                    .append(content);

            ClickableSpan userSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null){
                        listener.onUserClick(item);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#53E3FB"));
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan contentSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null){
                        listener.onContentClick(item);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.WHITE);
                    ds.setUnderlineText(false);
                }
            };

            // The name span is INCLUSIVE_EXCLUSIVE, so text inserted at its start joins it. The
            // content span runs from the end of the name to the end of the built text.
            spannableStringBuilder.setSpan(userSpan, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(contentSpan, userName.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            FullMessageViewHolder messageHolder = (FullMessageViewHolder)holder;
            messageHolder.contentView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            // Needed so taps reach the ClickableSpans and through them the listener.
            messageHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }else if (holder instanceof FullSystemViewHolder){
            FullSystemViewHolder systemHolder = (FullSystemViewHolder)holder;
            systemHolder.contentView.setText(item.getContent());
        }
    }

    /**
     * The first item whose non-null id equals the given item's id gets only the new content and a
     * single-row rebind. With no match, the item is appended through addItem, which stamps its
     * time.
     */
    public void updateItem(CoversationItem item){
        if (item == null){
            return;
        }
        for (int i=0;i<items.size();i++){
            CoversationItem self = (CoversationItem) items.get(i);
            if (self.getId() != null && self.getId().equals(item.getId())){
                //更新文本内容
                self.setContent(item.getContent());
                notifyItemChanged(i);
                //更新数据后直接返回
                return;
            }
        }

        //如果都没有匹配到说明是新的数据，添加一条数据到他的末尾
        addItem(item);
    }

    /**
     * Flags the first id match as deleted, swaps its content for a fixed placeholder text and
     * rebinds only that row. An id not in the list leaves it unchanged.
     */
    public void markDeleted(CoversationItem item){
        if (item == null){
            return;
        }
        for (int i=0;i<items.size();i++){
            CoversationItem self = (CoversationItem) items.get(i);
            if (self.getId() != null && self.getId().equals(item.getId())){
                self.setDeleted(true);
                self.setContent("评论已删除");
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void setListener(ConversationAdapter.ConversationActionListener listener){
        this.listener = listener;
    }
}
