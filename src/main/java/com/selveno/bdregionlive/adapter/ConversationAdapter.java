/*
 * Backs a live chat list with three row kinds chosen by each item's type: a reconnect prompt (-1),
 * a system message (1) and a user message (any other value). Items without a creation time get the
 * current time when added. They can be appended, prepended, updated in place by id or marked
 * deleted by id. Taps go to one ConversationActionListener set from outside. The layout resource
 * id doubles as the view type, so getItemViewType and onCreateViewHolder must change together when
 * a row kind is added.
 */
package com.selveno.bdregionlive.adapter;

import a7.DateFormatter;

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

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list cast to CoversationItem wherever it is read. It is public and also returned by
     * getItems, so outside changes only show after a matching notify call.
     */
    public List items;

    public String selfUserName;

    /**
     * May stay null; every click handler checks it before calling.
     */
    private ConversationAdapter.ConversationActionListener listener;

    public ConversationAdapter(String selfUserName){
        this.selfUserName = selfUserName;
        this.items = new ArrayList<>();
    }

    /**
     * Null items are ignored. A missing createTime is filled with the current epoch milliseconds,
     * so getFirstTimeText can use the row later, and then the whole list is redrawn.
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

    public void clearItems(){
        items.clear();
    }

    public List getItems(){
        return items;
    }

    /**
     * Walks from the front and uses the first item that has a createTime, skipping unstamped ones.
     * It returns null when the list is empty or no item is stamped. Example: a first stamped time
     * T gives T - 1000 ms formatted as yyyy-MM-dd HH:mm:ss, one second before that row.
     */
    public String getFirstTimeText(){
        if (items == null){
            return null;
        }
        for (Object object : items){
            CoversationItem item = (CoversationItem) object;
            if (item.getCreateTime() == null){
                continue;
            }

            //取第一条数据的时间，减去1000ms
            return new DateFormatter(item.getCreateTime() - 1000).format("yyyy-MM-dd HH:mm:ss");
        }
        return null;
    }

    /**
     * Inserts the batch at index 0 in its given order, so afterwards getFirstTimeText reads the
     * first stamped item of this batch. A null batch is ignored.
     */
    public void prependItems(List conversations){
        if (conversations == null){
            return;
        }
        items.addAll(0, conversations);
        notifyDataSetChanged();
    }

    /**
     * Only the first item whose non-null id equals the given item's id changes. Its deleted flag
     * is set, its content is replaced with a fixed placeholder text, and only that row is rebound.
     * With no match, nothing changes.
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

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        CoversationItem item = (CoversationItem) items.get(position);
        if (item.getType() == -1){
            return R.layout.item_live_conversation_message_reconnect;
        }else if (item.getType() == 1){
            return R.layout.item_live_conversation_message_system;
        }else {
            return R.layout.item_live_conversation_message_person;
        }
    }

    public static class SystemMessageViewHolder extends RecyclerView.ViewHolder{

        public TextView messageView;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.message);
        }
    }

    public static class ReconnectViewHolder extends RecyclerView.ViewHolder{

        public TextView messageView;

        public ReconnectViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.message);
        }
    }

    public static class PersonMessageViewHolder extends RecyclerView.ViewHolder{

        public TextView messageView;

        public PersonMessageViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.message);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so the inflated layout always matches
        // the holder picked below.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder;
        if (viewType == R.layout.item_live_conversation_message_reconnect){
            holder = new ReconnectViewHolder(view);
        }else if (viewType == R.layout.item_live_conversation_message_person){
            holder = new PersonMessageViewHolder(view);
        }else {
            holder = new SystemMessageViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items.size() < position){
            return;
        }
        CoversationItem item = (CoversationItem) items.get(position);
        if (holder instanceof ReconnectViewHolder){
            ReconnectViewHolder reconnectViewHolder = (ReconnectViewHolder) holder;
            reconnectViewHolder.messageView.setText(item.getContent());
            // Reconnect taps are forwarded without the item.
            reconnectViewHolder.messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        listener.onReconnectClick();
                    }
                }
            });
        }else if (holder instanceof PersonMessageViewHolder){
            //获取用户名
            String userName = item.getUserName();
            //获取消息内容
            String content = item.getContent();

            SpannableStringBuilder spanStrBuilder = new SpannableStringBuilder();

            // Builds the name, a full-width colon, then the content. Example: "Al" and "hi" give
            // "Al：hi", with the name span on 0–2 and the content span on 2–5, so the colon belongs
            // to the content span.
            spanStrBuilder.append(userName).append("：").append(content);

            //发送人名称
            ClickableSpan userNameSpan = new ClickableSpan(){

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#53E3FB"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null){
                        listener.onUserClick(item);
                    }
                }
            };

            //消息内容
            ClickableSpan contentSpan = new ClickableSpan(){

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.WHITE);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null){
                        listener.onContentClick(item);
                    }
                }
            };

            // INCLUSIVE_EXCLUSIVE lets text inserted at the very start of the name take the name
            // span.
            spanStrBuilder.setSpan(userNameSpan,
                    0,
                    userName.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spanStrBuilder.setSpan(contentSpan,
                    userName.length(),
                    spanStrBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            PersonMessageViewHolder personMessageViewHolder = (PersonMessageViewHolder) holder;

            personMessageViewHolder.messageView.setText(spanStrBuilder, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it, neither
            // onUserClick nor onContentClick fires.
            personMessageViewHolder.messageView.setMovementMethod(LinkMovementMethod.getInstance());

        }else if (holder instanceof SystemMessageViewHolder){

            SystemMessageViewHolder systemMessageViewHolder = (SystemMessageViewHolder) holder;

            systemMessageViewHolder.messageView.setText(item.getContent());
        }
    }

    /**
     * Matches by non-null id and replaces only the content, keeping the row's other fields, then
     * rebinds that one position. An unmatched item goes through addItem, so it is stamped and
     * appended.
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
     * Receives taps from both chat adapters. The user and content callbacks get the tapped item;
     * the reconnect callback gets nothing.
     */
    public interface ConversationActionListener{
        void onReconnectClick();

        void onUserClick(CoversationItem item);

        void onContentClick(CoversationItem item);
    }

    public void setListener(ConversationAdapter.ConversationActionListener listener){
        this.listener = listener;
    }
}
