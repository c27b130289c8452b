/*
 * Shows a titled, sideways-scrolling row of channel cards for a column and hides itself when the
 * load yields no channels. Every constructor ends in initView, which inflates the layout and
 * attaches the inner adapter to the list. showChannels sets the title and then calls loadChannels,
 * whose callback stores the result in the shared channels field. The adapter reads that field for
 * its count and for each card, and a tap on a card opens that channel by its column id.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Channel;
import com.selveno.bdbase.view.ElementCommonTitle;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.text.FontTextView;

import callback.DataCallback;
import data.ChannelLoader;
import app.image.ImageLoader;
import router.LinkRouter;

import java.util.List;

public class ChannelCommendView extends LinearLayout {

    /**
     * Kept from initView because image loading, routing and the loader all need it after
     * construction.
     */
    public Context context;
    public ElementCommonTitle title;
    public RecyclerView recyclerView;
    /**
     * Null until the first successful load, then replaced as a whole on each success; the adapter
     * reads it directly.
     */
    public List<Channel> channels;
    public ChannelCommendAdapter adapter;
    public ChannelLoader loader;

    public ChannelCommendView(Context context) {
        this(context, null);
    }

    public ChannelCommendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelCommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The three shorter constructors delegate here with null attrs and zero styles, so initView
     * runs once per instance.
     */
    public ChannelCommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // inflate attaches the layout under this view, which is why findViewById on the next lines
        // can reach the title and list children.
        inflate(context, R.layout.view_channel_commend, this);

        title = findViewById(R.id.channel_commend_title);
        recyclerView = findViewById(R.id.channel_commend_list);
        adapter = new ChannelCommendAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    public final void loadChannels(String columnId) {
       // The loader is built on the first call and reused, and its callback writes into this
       // instance's fields on every later load.
       if(loader == null){
            loader = new ChannelLoader(context, null, new DataCallback() {
                @Override
                public void onSuccess(List list) {
                    // The raw list is stored unchecked, so its elements are expected to be Channel
                    // because bindItem reads them that way.
                    channels = list;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void finish() {
                    // Runs after success or error; an error leaves channels null on first load, so
                    // the view is hidden then too. A later load with channels shows it again.
                    if(channels == null || channels.isEmpty()){
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                }

                @Override
                public void error(int code, String message) {
                }
            });
       }
       // A request is sent for columnId on every call, including calls where the loader already
       // exists.
       loader.load(columnId);
    }

    /**
     * The title is set before the request, so it shows while the load is still pending.
     */
    public void showChannels(String columnId, String typeName){
        this.title.setTitle(typeName);
        loadChannels(columnId);
    }

    public class ChannelCommendAdapter extends RecyclerView.Adapter {
        /**
         * Margins are set on every bind because holders are recycled. The first card gets a dp6
         * left margin and the last a dp6 right margin, and all others get 0. With one channel,
         * position 0 is also the last, so that card gets both margins.
         */
        public void bindItem(ChannelCommendHolder holder, int position) {
            final Channel channel = channels.get(position);
            // Items inflated into a RecyclerView carry RecyclerView.LayoutParams, which extend
            // MarginLayoutParams, so the margins can be set on them.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (position == 0) {
                params.leftMargin = (int) getResources().getDimension(com.selveno.bdviews.R.dimen.dp6);
            } else {
                params.leftMargin = 0;
            }
            if (position == channels.size() - 1) {
                params.rightMargin = (int) getResources().getDimension(com.selveno.bdviews.R.dimen.dp6);
            } else {
                params.rightMargin = 0;
            }
            // A null icon shows the loading placeholder directly, and otherwise ImageLoader uses
            // that same image as both its loading and its error placeholder.
            if (channel.getIcon() == null) {
                holder.cover.setImageResource(com.selveno.bdbase.R.mipmap.pic_loading);
            } else {
                ImageLoader.load(context, channel.getIcon(), holder.cover, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
            }
            holder.title.setText(channel.getColumnName());
            holder.intro.setText(channel.getDescription());
            // The lambda captures this binding's channel, and a rebind replaces the listener with
            // one for the new channel.
            holder.itemView.setOnClickListener((View v) -> {onItemClick(channel,v);});
        }

        private void onItemClick(Channel channel, View view) {
            LinkRouter.openChannel(channel.getColumnId(), context);
        }

        @Override
        public ChannelCommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_commend_item, parent,false);
            return new ChannelCommendHolder(view);
        }

        @Override
        public int getItemCount() {
            // Before the first success the list is null, so the count is 0 and bindItem is never
            // reached.
            if (channels == null) {
                return 0;
            }
            return channels.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ChannelCommendHolder) holder, position);
        }
    }

    public static class ChannelCommendHolder extends RecyclerView.ViewHolder {
        public CornerImageView cover;
        public FontTextView title;
        public TextView intro;

        public ChannelCommendHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.channel_cover);
            title = itemView.findViewById(R.id.channel_title);
            intro = itemView.findViewById(R.id.channel_intro);
        }
    }
}
