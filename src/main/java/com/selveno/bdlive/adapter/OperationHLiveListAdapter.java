/*
 * Renders LiveMessage items in two row styles chosen by the message's type. getItemViewType stores
 * that type in the viewType field as well as returning it, and onCreateViewHolder reads the field:
 * type 1 gets a comment row and any other type gets a host row. A host row shows a prefixed host
 * name and the message body after sanitizeHtml reduces its HTML to whitelisted markup with
 * newlines. A comment row builds coloured name-and-text markup from escaped values and renders it
 * with Html.fromHtml.
 */
package com.selveno.bdlive.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdlive.R;
import com.selveno.bdlive.entity.LiveMessage;
import com.selveno.emjio.widget.EmojiTextview;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

public class OperationHLiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public final Context context;
    /**
     * The caller's list is kept by reference, so its later changes appear once the adapter is
     * notified.
     */
    public List messages;
    /**
     * Holds the type returned by the most recent getItemViewType call; onCreateViewHolder decides
     * from this field, not from its own viewType parameter.
     */
    public int viewType;
    @Override
    public int getItemCount() {
        return messages.size();
    }
    public  OperationHLiveListAdapter(Context context, List messages){
        this.context=context;
        this.messages=messages;
    }
    public static class HorizontalContentViewHolder extends RecyclerView.ViewHolder{
        public EmojiTextview content;

        public HorizontalContentViewHolder(@NonNull View itemView) {
            super(itemView);
            content=itemView.findViewById(R.id.user_content);
        }
    }
    public static class HostMessageViewHolder extends RecyclerView.ViewHolder{
        public EmojiTextview content;
        public TextView hostLabel;

        public HostMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            content=itemView.findViewById(R.id.user_content);


            hostLabel=itemView.findViewById(R.id.user_name);
        }
    }
    @Override
    public int getItemViewType(int position) {
        LiveMessage message = (LiveMessage) messages.get(position);
        viewType=message.getType();
        return viewType;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveMessage message = (LiveMessage) messages.get(position);
        if (holder instanceof HostMessageViewHolder) {
            // Host content is treated as HTML and passed through sanitizeHtml; only the name gets
            // the fixed host prefix.
            String opContent = message.getContent();
            ((HostMessageViewHolder) holder).hostLabel.setText("主持人："+message.getUserName());
            ((HostMessageViewHolder) holder).content.setText(sanitizeHtml(opContent));

        } else if (holder instanceof HorizontalContentViewHolder) {
            // String.valueOf keeps a null name or content from throwing; the row then shows the
            // word null.
            String userName = TextUtils.htmlEncode(String.valueOf(message.getUserName()));
            String userContent = TextUtils.htmlEncode(String.valueOf(message.getContent()));
            // The user name and content are escaped before being inserted into the markup, so any
            // tags they hold are shown as text by Html.fromHtml.
            String content = "<font color='#53E3FB'>" + userName + "：<"+"/font><font color='#ffffff'>" + userContent + "<"+"/font>";

            ((HorizontalContentViewHolder) holder).content.setText(Html.fromHtml(content));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 uses the comment layout; every other type uses the second layout with the host
        // label.
        if (this.viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operation_horizontal, parent, false);
            return new HorizontalContentViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operation_horizontal1, parent, false);
            return new HostMessageViewHolder(view);
        }
    }
    /**
     * Cleans editor HTML for display. Div boundaries and br tags become a text marker, Jsoup.clean
     * removes tags outside the basic-with-images whitelist, non-breaking space entities are
     * dropped, and the marker turns into a newline. E.g. "a<br>b" becomes "a###a1b" before
     * cleaning and "a\nb" at the end.
     */
    public static String sanitizeHtml(String html) {
        try {
            // 将除<img>标签外的操作教程全部换行显示
            html = html.replaceAll("</div><div>", "</div>###a1<div>");
            html = html.replaceAll("<br>", "###a1");
            // The marker is plain text, so it survives cleaning while the div and br tags around
            // it may be removed.
            html = Jsoup.clean(html, Safelist.basicWithImages());
            // 全部换行后清除多余空格
            html = html.replaceAll("&nbsp;", "");
            html = html.replaceAll("###a1", "\n");
        } catch (Exception e) {
        }
        // If a step throws, the string is returned as changed up to that step; a null input throws
        // at the first replaceAll and comes back as null.
        return html;
    }
}
