/*
 * Shows a two-column grid of up to four similar articles for a column and reloads when the title
 * is tapped. setParams stores the two ids, and once the view has a width it sizes the images and
 * calls loadData. loadData builds a SimParam and passes it to the SimilarArticleLoader created in
 * initView. The loader callback refills the items list that the adapter reads, and hides the view
 * when the result is empty or the load fails. Taps on an article go to an optional
 * CommendListener.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Article;
import com.selveno.bdarticles.entity.SimParam;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.text.FontTextView;

import data.SimilarArticleLoader;
import display.DisplayUtils;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommendView extends LinearLayout {

    public Context context;
    public FontTextView titleView;
    /**
     * Created once and then only cleared and refilled, so the adapter always reads the same list
     * object.
     */
    public List<Article> items;
    public RecyclerView recyclerView;
    public CommendAdapter adapter;
    public String columnId;
    public String divColumn;
    /**
     * 0 means the height has not been computed yet, and bindItem then leaves the image height as
     * the layout set it.
     */
    public int itemHeight = 0;
    public CommendListener listener;
    public SimilarArticleLoader loader;

    public CommendView(Context context) {
        super(context);
        this.initView(context);
    }

    public CommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public CommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    public void updateItemHeight(int recycleWidth){
        // The width minus 33 dp is scaled by 242/684. For example, a width of 1000 px at 3x
        // density is 1000 - 99 = 901, and 901*242/684 gives about 318.
        itemHeight = (int) ((recycleWidth - DisplayUtils.dp2px(context, 33.0F)) *242/684);
        adapter.notifyDataSetChanged();
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_commend, this);
        titleView = findViewById(R.id.commend_change);
        recyclerView = findViewById(R.id.commend_list);
        items = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        adapter = new CommendAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(9));
        loader = new SimilarArticleLoader(new SimilarArticleLoader.Callback() {
            @Override
            public void onSuccess(List list) {
                // Clearing before addAll drops the old articles, and the elements are expected to
                // be Article because bindItem reads them that way.
                items.clear();
                items.addAll(list);
                if(items.isEmpty()){
                    setVisibility(GONE);
                }else {
                    setVisibility(VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String message) {
                // An error hides the whole view and leaves the previous items in the list.
                setVisibility(GONE);
            }
        }, null, context);
        // Tapping the title runs the request again with the current columnId and divColumn.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    public static class CommendHolder extends RecyclerView.ViewHolder {
        public CornerImageView image;
        public FontTextView title;

        public CommendHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.commend_image);
            title = itemView.findViewById(R.id.commend_title);
        }
    }

    public class CommendAdapter extends RecyclerView.Adapter {

        public void bindItem(CommendHolder holder, int position) {
            final Article article = items.get(position);
            // The height is only written once computed, so a recycled holder keeps the height it
            // was last given.
            if (itemHeight > 0) {
                holder.image.getLayoutParams().height = itemHeight;
            }
            // The cover path may hold several comma-separated paths and only the first is loaded;
            // a path with no comma splits into itself.
            String[] covers = article.getCoverPath().split(",");
            ImageLoader.load(context, covers[0] ,holder.image,com.selveno.bdbase.R.mipmap.pic_loading,com.selveno.bdbase.R.mipmap.pic_loading);
            holder.title.setText(article.getTitle());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener is optional, and with none set a tap does nothing.
                    if(listener != null){
                        listener.onArticleClick(article);
                    }
                }
            });
        }

        @Override
        public CommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commend, parent, false);
            return new CommendHolder(root);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((CommendHolder) holder, position);
        }
    }

    public void loadData(){
        // Both ids are required, so loadData does nothing until setParams has supplied them.
        if (columnId == null || divColumn == null){
            return;
        }
        SimParam param = new SimParam();
        // The request asks for four articles that have pictures.
        param.setSize(4);
        param.setNeedpic(true);
        param.setType(2);
        param.setId(columnId);
        param.setDivcol(divColumn);
        loader.load(param);
    }

    public void setParams(String id, String div){
        columnId = id;
        divColumn = div;
        // The work is posted to the view's message queue so it runs after the pending layout, when
        // getWidth returns the real width instead of 0. The grid then redraws once the load
        // succeeds.
        post(new Runnable() {
            @Override
            public void run() {
                int width = getWidth();
                itemHeight = (int) ((width - DisplayUtils.dp2px(context, 33.0F)) *242/684);
                loadData();
            }
        });
    }

    public void setListener(CommendListener listener) {
        this.listener = listener;
    }

    public interface CommendListener{
        void onArticleClick(Article article);
    }
}
