/*
 * videos is the only data behind the vertical ViewPager2 adapter. Posts are added to it only
 * through addVideos or, for a single post, directly, and each addition is followed by an adapter
 * notify so positions stay aligned. Selecting a page drives playback through playAt and calls
 * loadMore near the end. loadMore is gated by the loading and noMore flags, which the list
 * loader's callback updates along with page. The player manager is set up once in initView, then
 * paused, resumed and released with the activity.
 */
package com.selveno.bdcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdcircle.R;
import com.selveno.bdcircle.adapter.CircleThemeAdapter;
import com.selveno.bdcircle.entity.CircleTheme;
import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdplayer.pannel.ControlPanel;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;

import java.util.ArrayList;
import java.util.List;

import c2.ListLoader;
import c2.ThemeDetailLoader;
import g2.ListLoadCallback;
import g2.LoadCallback;
import player.PlayerManager;
import statusbar.StatusBarUtil;
import toast.ToastUtil;

/**
 * Plays circle video posts full screen, one page each, swiped up and down; the shown page plays
 * (looping), the others wait. Opened on one post ({@link #startDetail}), which is loaded first, or
 * on a circle list ({@link #startList}): its video posts, from the tapped one, and the list's
 * further pages load as the user nears the end. All pages share the player named
 * "CircleVideoActivity".
 */
public class CircleVideoActivity extends BaseActivity {
    /**
     * The name links the manager, the ExoPlayer, each VideoView and each control panel to one
     * shared player, which playAt resets before starting a new video.
     */
    public static final String PLAYER = "CircleVideoActivity";

    public ViewPager2 pager;
    public ImageView backButton;
    public LinearLayout pageOutLayout;

    /**
     * Only posts with a video URL and an id not seen yet are kept, and adapter positions index
     * straight into this list.
     */
    public final ArrayList<CircleTheme> videos = new ArrayList<>();
    public VideoAdapter adapter;
    public PlayerManager playerManager;

    /** The list paged further; listType -1 for a single post. */
    public String listId;
    public int listType = -1;
    public int page;
    public int pageSize;
    /**
     * loading blocks overlapping requests and is cleared in the loader's finish callback. noMore
     * is set once a page comes back empty and stops all later loads.
     */
    public boolean loading;
    public boolean noMore;
    /**
     * Created only in list mode; while it is null, loadMore returns at once, so a single-post page
     * never loads more.
     */
    public ListLoader listLoader;

    /** Opens one post (id, divcol). */
    public static void startDetail(Context context, String id, String divcol) {
        Intent intent = new Intent(context, CircleVideoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("divcol", divcol);
        start(context, intent);
    }

    /**
     * Opens the posts of a circle list (listType and listId as the list loads them) at index;
     * page is the list's next page to load, pageSize its size.
     */
    public static void startList(Context context, String listId, int listType, ArrayList<CircleTheme> list,
                                 int index, int page, int pageSize) {
        Intent intent = new Intent(context, CircleVideoActivity.class);
        intent.putExtra("listId", listId);
        intent.putExtra("listType", listType);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("index", index);
        intent.putExtra("page", page);
        intent.putExtra("pageSize", pageSize);
        start(context, intent);
    }

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity; from an
     * Activity the player joins the caller's task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.bdcircle_activity_circle_video);
        pager = findViewById(R.id.circle_video_pager);
        backButton = findViewById(R.id.circle_video_back);
        pageOutLayout = findViewById(R.id.page_out);
        StatusBarUtil.setImmersive(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);
        // Light status bar text is used because the full-screen video draws under the transparent
        // bar.
        StatusBarUtil.setLightStatusText(this);
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(v -> finish());
        // The named manager gets a fresh ExoPlayer with looping on before the adapter is attached
        // and before any page can be played.
        playerManager = PlayerManager.get(PLAYER);
        playerManager.setPlayer(new ExoPlayer(this, PLAYER));
        playerManager.setLooping(true);

        adapter = new VideoAdapter();
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                playAt(position);
                // With 10 videos, selecting position 8 or 9 requests the next page, so loading
                // starts two pages before the end. In single-post mode loadMore returns at once.
                if (position >= videos.size() - 2) {
                    loadMore();
                }
            }
        });

        Intent intent = getIntent();
        // A list extra selects list mode; without one, a single post is loaded by id and divcol.
        ArrayList<CircleTheme> list = intent.getParcelableArrayListExtra("list");
        if (list != null) {
            listId = intent.getStringExtra("listId");
            listType = intent.getIntExtra("listType", -1);
            // If the caller left these extras out, page defaults to 1 and size to 10.
            page = intent.getIntExtra("page", 1);
            pageSize = intent.getIntExtra("pageSize", 10);
            listLoader = new ListLoader(this, new ListLoadCallback() {
                @Override
                public void onLoaded(List more) {
                    // An empty page marks the end of the list: noMore stops later requests, and
                    // page is not advanced.
                    if (more.isEmpty()) {
                        noMore = true;
                        return;
                    }
                    // page advances for every non-empty page, even when all of its posts are
                    // filtered out, so the same page is not requested twice.
                    page++;
                    int start = videos.size();
                    addVideos(more);
                    // When nothing was added, no page selection will follow to call loadMore, so
                    // the next request has to be made here.
                    if (videos.size() == start) {
                        // A page with no new video: the next one, once this load has finished.
                        pager.post(CircleVideoActivity.this::loadMore);
                        return;
                    }
                    // Only the appended range is announced, so the current page and its playing
                    // view are not rebound.
                    adapter.notifyItemRangeInserted(start, videos.size() - start);
                }

                @Override
                public void error(int code, String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void finish() {
                    loading = false;
                }
            });
            int index = intent.getIntExtra("index", 0);
            // The tapped post is captured before filtering, because its index in the given list
            // need not match its index among the video posts.
            CircleTheme first = index >= 0 && index < list.size() ? list.get(index) : null;
            addVideos(list);
            adapter.notifyDataSetChanged();
            // indexOf gives -1 when the tapped post was filtered out or the index was out of
            // range, and max turns that into 0. For example, the list [text post, video A, video
            // B] with index 2 keeps [A, B] and starts at 1.
            int start = Math.max(0, videos.indexOf(first));
            // An empty filtered list requests the next page at once.
            if (videos.isEmpty()) {
                loadMore();
            } else if (start == 0) {
                playAt(0);
            } else {
                pager.setCurrentItem(start, false);
            }
        } else {
            new ThemeDetailLoader(this, new LoadCallback<CircleTheme>() {
                @Override
                public void onLoaded(CircleTheme theme) {
                    // A post without a video cannot be shown here, so the activity shows a toast
                    // and closes.
                    if (TextUtils.isEmpty(theme.getVideo())) {
                        ToastUtil.show("该作品没有视频");
                        // The qualifier is needed because a bare finish() would call this
                        // callback's own finish method.
                        CircleVideoActivity.this.finish();
                        return;
                    }
                    // addVideos is bypassed here: the video check has already run, and videos is
                    // still empty in this mode.
                    videos.add(theme);
                    adapter.notifyDataSetChanged();
                    playAt(0);
                }

                @Override
                public void error(int code, String msg) {
                    ToastUtil.show(msg);
                }

                // Single-post mode has no loading flag or spinner to reset.
                @Override
                public void finish() {
                }
            }).load(intent.getStringExtra("id"), intent.getStringExtra("divcol"));
        }
    }

    /** Keeps the posts that have a video and are not shown yet. */
    public void addVideos(List list) {
        // The loader's callback hands over an untyped List, so each item is cast to CircleTheme;
        // an item of any other type would throw ClassCastException.
        for (Object item : list) {
            CircleTheme theme = (CircleTheme) item;
            // Posts whose id is already held are skipped, so a page that overlaps an earlier one
            // does not repeat a video.
            if (!TextUtils.isEmpty(theme.getVideo()) && !contains(theme.getId())) {
                videos.add(theme);
            }
        }
    }

    public boolean contains(String id) {
        for (CircleTheme theme : videos) {
            // A post with a null id never matches, so such posts are never treated as duplicates.
            // The scan is linear, so addVideos grows with both list sizes multiplied.
            if (theme.getId() != null && theme.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public void loadMore() {
        // Returns at once in single-post mode, while a request is running, or after the end was
        // reached.
        if (listLoader == null || loading || noMore) {
            return;
        }
        loading = true;
        listLoader.loadList(listType, listId, page, pageSize);
    }

    /** Plays the page at position once its view is laid out. */
    public void playAt(final int position) {
        // ViewPager2's first child is its internal RecyclerView, which the holder lookup needs. If
        // no holder is bound at the position, or the position is past the list, nothing plays.
        pager.post(() -> {
            RecyclerView list = (RecyclerView) pager.getChildAt(0);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder instanceof VideoHolder && position < videos.size()) {
                // The shared player is reset before this page's VideoView is given its URL and
                // started.
                playerManager.reset();
                VideoView videoView = ((VideoHolder) holder).videoView;
                videoView.setUp(videos.get(position).getVideo());
                videoView.play();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        playerManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume or destroy that happens before initView created the
        // manager.
        if (playerManager != null) {
            playerManager.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerManager != null) {
            // Releasing on destroy frees the shared named player together with the page.
            playerManager.release(this);
        }
    }

    @Override
    public void onTopInsetChanged(int topInset) {
        // Top padding equal to the reported inset moves the back button's container below the
        // transparent status bar.
        pageOutLayout.setPadding(0, topInset, 0, 0);
    }

    public class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {
        @NonNull
        @Override
        public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page inflates the item layout without attaching it, as RecyclerView requires;
            // there is one view type.
            return new VideoHolder(LayoutInflater.from(CircleVideoActivity.this)
                    .inflate(R.layout.bdcircle_item_circle_video, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
            CircleTheme theme = videos.get(position);
            // Binding sets only the cover, title and user name. The video URL reaches a VideoView
            // only in playAt, so pages that are not selected do not load video.
            holder.panel.setCover(CircleThemeAdapter.coverOf(theme));
            // A post without a name uses its text content as the title, and the user name gets an
            // "@" prefix, or stays empty when missing.
            holder.title.setText(TextUtils.isEmpty(theme.getName()) ? theme.getContent() : theme.getName());
            holder.username.setText(TextUtils.isEmpty(theme.getUserName()) ? "" : "@" + theme.getUserName());
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public final VideoView videoView;
        public final ControlPanel panel;
        public final TextView title;
        public final TextView username;

        public VideoHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.circle_video_player);
            title = view.findViewById(R.id.circle_video_title);
            username = view.findViewById(R.id.circle_video_username);
            // Every holder's view and panel use the same player name, so they all drive the one
            // shared player.
            videoView.setName(PLAYER);
            panel = new ControlPanel(CircleVideoActivity.this, PLAYER);
            panel.initPanel();
            panel.hideTitleBar();
            panel.hideFullScreenButton();
            panel.setCallback(new AbsControlPanel.ControlPanelCallback() {
                @Override
                public void onPrimaryAction() {
                    // This is the activity's finish, reached from the inner class, so the panel's
                    // primary action closes the player; the secondary action does nothing.
                    finish();
                }

                @Override
                public void onSecondaryAction() {
                }
            });
            videoView.setControlPanel(panel);
        }
    }
}
