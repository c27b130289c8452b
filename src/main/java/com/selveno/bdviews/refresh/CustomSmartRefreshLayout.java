/*
 * When the container is attached it adds a Header and a Footer only where none is set, then leaves
 * them to SmartRefreshLayout, which calls their onStateChanged and onFinish as a refresh or load
 * runs. Each one turns the refresh states into a line of text and the spinner's visibility, and
 * onFinish returns how long its result text stays. The Header also plays a sound after a
 * successful refresh through the shared SoundPlayer, which the first Header to find no sound pool
 * loads. The Footer keeps a noMoreData flag; while it is set, the no-more-data text stays and
 * state changes are ignored.
 */
package com.selveno.bdviews.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.selveno.bdviews.R;

import audio.sound.SoundPlayer;

/**
 * The modules' pull-to-refresh / load-more container: a SmartRefreshLayout that brings its own
 * header and footer (layouts layout_refresh_header / layout_refresh_footer) unless the layout
 * declares others.
 */
public class CustomSmartRefreshLayout extends SmartRefreshLayout {

    public CustomSmartRefreshLayout(Context context) {
        super(context);
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        // Added before the base class sets itself up, so it treats them as if they came from XML.
        if (getRefreshHeader() == null) {
            setRefreshHeader(new Header(getContext()));
        }
        if (getRefreshFooter() == null) {
            setRefreshFooter(new Footer(getContext()));
        }
        super.onAttachedToWindow();
    }

    /** Spinner plus a line of state text, inflated from layout_refresh_header. */
    public static class Header extends SimpleComponent implements RefreshHeader {
        /**
         * Both views come from the inflated layout, which must have the ids refresh_text and
         * refresh_progress, or these are null and the first state change throws.
         */
        public final TextView textView;
        public final ProgressBar progressBar;

        public Header(Context context) {
            // Built in code only, so there are no attributes and no default style.
            super(context, null, 0);
            LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, this, true);
            textView = findViewById(R.id.refresh_text);
            progressBar = findViewById(R.id.refresh_progress);
            // The "ding" of a finished refresh, loaded once for all lists.
            if (SoundPlayer.getInstance().soundPool == null) {
                // The application context outlives the activity that makes this header, and the
                // loaded player is kept for every later header.
                SoundPlayer.getInstance().load2(context.getApplicationContext());
            }
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            // ReleaseToRefresh changes only the text: the spinner stays hidden from the pull
            // states. States not named here, the finish states among them, leave the header as it
            // is, since onFinish has set it.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    textView.setText("下拉刷新");
                    progressBar.setVisibility(View.GONE);
                    break;
                case ReleaseToRefresh:
                    textView.setText("释放立即刷新");
                    break;
                case RefreshReleased:
                case Refreshing:
                    textView.setText("正在刷新...");
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            // A failed refresh shows the failure text and plays no sound.
            textView.setText(success ? "刷新完成" : "刷新失败");
            progressBar.setVisibility(View.GONE);
            if (success) {
                SoundPlayer.getInstance().play();
            }
            // Milliseconds the result text stays before the header closes.
            return 300;
        }
    }

    /** Spinner plus a line of state text, inflated from layout_refresh_footer. */
    public static class Footer extends SimpleComponent implements RefreshFooter {
        public final TextView textView;
        public final ProgressBar progressBar;
        public boolean noMoreData = false;

        public Footer(Context context) {
            super(context, null, 0);
            LayoutInflater.from(context).inflate(R.layout.layout_refresh_footer, this, true);
            textView = findViewById(R.id.refresh_text);
            progressBar = findViewById(R.id.refresh_progress);
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            // This keeps the no-more-data text through later pulls; only setNoMoreData(false) puts
            // back the pull hint.
            if (noMoreData) {
                return;
            }
            switch (newState) {
                case None:
                case PullUpToLoad:
                    textView.setText("上拉加载更多");
                    progressBar.setVisibility(View.GONE);
                    break;
                case ReleaseToLoad:
                    textView.setText("释放立即加载");
                    break;
                case LoadReleased:
                case Loading:
                    textView.setText("正在加载...");
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            progressBar.setVisibility(View.GONE);
            // The spinner is hidden in every case, but while noMoreData is set the no-more-data
            // text is kept.
            if (!noMoreData) {
                textView.setText(success ? "加载完成" : "加载失败");
            }
            return 300;
        }

        /**
         * SmartRefreshLayout calls this when a load reports no more data, and with false when that
         * state is cleared.
         */
        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                textView.setText("没有更多了");
                progressBar.setVisibility(View.GONE);
            } else {
                textView.setText("上拉加载更多");
            }
            // Returning true tells SmartRefreshLayout that this footer shows the no-more-data
            // state itself.
            return true;
        }
    }
}
