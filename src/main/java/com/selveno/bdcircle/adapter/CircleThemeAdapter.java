package com.selveno.bdcircle.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdcircle.entity.CircleTheme;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

/**
 * Base of the circle post lists: holds the posts and keeps them in step with what happens to a
 * post elsewhere (deleted, liked). Item sizes follow the list's width, the screen width until
 * {@link #setWidth(int)} says otherwise.
 */
public abstract class CircleThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * The adapter's own list. Every change goes through the methods below, each with its matching
     * notify call.
     */
    public final ArrayList<CircleTheme> themes = new ArrayList<>();
    public int width;

    public CircleThemeAdapter(Activity activity) {
        this.activity = activity;
        // Starts at the screen width. All item sizes in the subclasses derive from this value.
        this.width = DisplayUtils.getScreenWidth(activity);
    }

    /** Replaces the posts (a first page). */
    public void setData(List<CircleTheme> list) {
        // A null list leaves the list empty.
        themes.clear();
        if (list != null) {
            themes.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends a further page. */
    public void addData(List<CircleTheme> list) {
        // A null or empty page changes nothing and sends no notify.
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = themes.size();
        themes.addAll(list);
        // Only the new range is announced, so the rows already shown keep their state.
        notifyItemRangeInserted(start, list.size());
    }

    /** The post was deleted. */
    public void removeById(String id) {
        int index = indexOf(id);
        if (index >= 0) {
            themes.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** The post's like changed: type 1 liked now, 0 not; the count follows. */
    public void updateApprove(String id, int type) {
        // An id that is not in this list is ignored.
        int index = indexOf(id);
        if (index < 0) {
            return;
        }
        CircleTheme theme = themes.get(index);
        boolean liked = type == 1;
        // A report of the state the post already has does nothing, so the same like is never
        // counted twice.
        if (liked != (theme.getMyLike() == 1)) {
            theme.setMyLike(liked ? 1 : 0);
            // The count never drops below 0. A count of 0 that is unliked stays 0.
            theme.setLikes(Math.max(0, theme.getLikes() + (liked ? 1 : -1)));
            notifyItemChanged(index);
        }
    }

    /** The list's width changed (the window was resized); items are sized again. */
    public void setWidth(int width) {
        // A width of zero or less, or an unchanged width, is ignored. Otherwise every row is bound
        // again, because all sizes derive from the width.
        if (width > 0 && width != this.width) {
            this.width = width;
            notifyDataSetChanged();
        }
    }

    /** All posts shown, in list order. */
    public ArrayList<CircleTheme> getAllThemes() {
        // Returns a copy, so callers cannot change the adapter's list.
        return new ArrayList<>(themes);
    }

    /** The video posts shown, in list order. */
    public ArrayList<CircleTheme> getThemes() {
        // Despite the name, this keeps only type 2 (video) posts.
        ArrayList<CircleTheme> videos = new ArrayList<>();
        for (CircleTheme theme : themes) {
            if (theme.getType() == 2) {
                videos.add(theme);
            }
        }
        return videos;
    }

    /**
     * Returns the first match, or -1 when there is none. A null id never matches.
     */
    public int indexOf(String id) {
        for (int i = 0; i < themes.size(); i++) {
            if (id != null && id.equals(themes.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /** The picture a post shows first: a video's cover, else its first image; null for none. */
    public static String coverOf(CircleTheme theme) {
        // For a video, the first entry of the cover list is used, else the single cover field,
        // which may itself be null.
        if (theme.getType() == 2) {
            List<String> covers = theme.getVideoCoverBean();
            if (covers != null && !covers.isEmpty()) {
                return covers.get(0);
            }
            return theme.getVideoCover();
        }
        List<String> images = theme.getImgBean();
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
