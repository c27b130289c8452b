/*
 * Renders Article items as item_article rows backed by a list that the caller passes in, which
 * clear and addAll change in place. Two constructor flags shape each row: showCover allows the
 * first cover image, and showSource picks the source over the channel name for the second line.
 * setColorScheme recolours every title by redrawing all rows. A tap hands the row's article and
 * the activity to ArticleLauncher.
 */
package com.selveno.bdarticles.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.ArticleLauncher;
import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Article;
import com.selveno.bdviews.image.CornerImageView;

import java.util.List;

import app.image.ImageLoader;

/**
 * Article rows: title, source and cover (the cover hides when showCover is false or the article
 * has none). The title takes the colour scheme's colour (day or night). A row opens its article.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.Holder> {
    /**
     * This is the caller's list, used directly, so clear and addAll also change the caller's copy.
     */
    private final List<Article> articles;
    private final Activity activity;
    private final boolean showCover;
    private final boolean showSource;
    /**
     * The title colour used until setColorScheme replaces it.
     */
    private int textColor = 0xFF333333;

    public ArticleAdapter(List articles, Activity activity, boolean showCover, boolean showSource) {
        this.articles = articles;
        this.activity = activity;
        this.showCover = showCover;
        this.showSource = showSource;
    }

    public void setColorScheme(int textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    public void clear() {
        articles.clear();
        notifyDataSetChanged();
    }

    public void addAll(List list) {
        // Notifies an insertion that starts at the old size. For example, 10 rows plus 5 new ones
        // notify positions 10 to 14.
        int start = articles.size();
        articles.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Article article = articles.get(position);
        holder.title.setText(article.getTitle());
        holder.title.setTextColor(textColor);
        // With showSource false, the second line shows the channel name instead.
        holder.source.setText(showSource ? article.getSource() : article.getChannelname());
        String cover = article.getFirstCover();
        // A null or empty cover also hides the view. Setting GONE matters for recycled holders
        // that showed a cover before.
        boolean hasCover = showCover && !TextUtils.isEmpty(cover);
        holder.cover.setVisibility(hasCover ? View.VISIBLE : View.GONE);
        if (hasCover) {
            // The image is loaded only when the view is visible.
            ImageLoader.load(activity, cover, holder.cover);
        }
        holder.itemView.setOnClickListener(v -> ArticleLauncher.open(article, activity));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView source;
        final CornerImageView cover;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.article_title);
            source = view.findViewById(R.id.article_source);
            cover = view.findViewById(R.id.article_cover);
        }
    }
}
