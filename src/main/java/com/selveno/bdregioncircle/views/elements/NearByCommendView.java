/*
 * Shows a horizontally scrolling strip of nearby-circle cards and keeps their sizes, follow state
 * and scroll position in step. loadData sends a NearbyCircleRequest, with coordinates when
 * location permission is granted. The request listener appends the results to the shared items
 * list and refreshes NearbyItemAdapter, or hides the whole view when nothing comes back. Card
 * width and grid cell height are computed from this view's width, first after layout and again in
 * onWidthChanged, and the adapters read them at bind time. A follow tap goes through
 * FollowPresenter, whose success callback marks the matching item followed, and a scroll listener
 * snaps to a card once scrolling stops.
 */
package com.selveno.bdregioncircle.views.elements;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.entity.CustomLocation;
import com.selveno.bdregion.activity.RegionMainPageActivity;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity;
import com.selveno.bdregioncircle.activity.CircleRegionAllActivity;
import com.selveno.bdregioncircle.entity.ThemeArtItem;
import com.selveno.bdviews.adapter.ScrollSpeedLinearLayoutManger;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.life.LifeLinearLayout;

import helper.ClipboardHelper;

import app.circle.NearbyCircleRequest;

import toast.ToastUtil;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import callback.WidthChangeListener;

import event.FollowEvent2;

import location.LocationHelper;

import pub.devrel.easypermissions.EasyPermissions;

import display.DisplayUtils;

import v4.FollowPresenter;

public class NearByCommendView extends LifeLinearLayout implements WidthChangeListener {
    public final String TAG = NearByCommendView.class.getName();
    public RecyclerView listView;
    public TextView moreButton;
    public NearbyItemAdapter adapter;
    public List<ThemeArtItem> items;

    public Context context;
    public int itemWidth;
    public int itemMargin;
    public int itemHeight;


    public NearbyCircleRequest dataLoader;
    public FollowPresenter followHelper;
    /**
     * Passed as the first argument of every loadNearby call; setNum changes it and reloads at
     * once.
     */
    public int num = 3;


    /**
     * Without location permission the request still goes out, with -1 for both coordinates.
     */
    public void loadData(){
        if (EasyPermissions.hasPermissions(context, permission.PermissionUtils.LOCATION_PERMISSIONS)){
            loadLocation();
        }else{
            dataLoader.loadNearby(num, -1, -1);
        }
    }

    /**
     * 获取定位
     */
    public void loadLocation(){
        // Each branch ends in exactly one loadNearby call, falling back to -1, -1 when no provider
        // is registered or it returns no location.
        LocationHelper.LocationProvider provider = LocationHelper.getInstance().getProvider();
        if (null != provider){
            CustomLocation loc = provider.getLocation(context);
            if (null != loc){
                // logNum holds the latitude and midLogNum the longitude, and they are passed to
                // loadNearby in that order.
                double logNum = loc.getLatitude();

                double midLogNum = loc.getLongitude();
                dataLoader.loadNearby(num, logNum, midLogNum);
            }else{

                dataLoader.loadNearby(num, -1, -1);
            }
        }else{
            dataLoader.loadNearby(num, -1, -1);
        }
    }

    /**
     * onLoaded appends with addAll and never clears items, so each call adds its results after any
     * cards already shown.
     */
    public void setNum(int num) {
        this.num = num;
        loadData();
    }

    /**
     * Each constructor ends in init, so every inflation path builds the same child views, adapter
     * and presenters.
     */
    public NearByCommendView(Context context) {
        super(context);
        init(context);

    }

    public NearByCommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public NearByCommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    private void initPresenters(){
        // The listener reads adapter and items, so it must be created after setupViews and the
        // items list exist.
        dataLoader = new NearbyCircleRequest(context, this, new NearbyCircleRequest.NearbyListener() {
            @Override
            public void onLoaded(List datas) {
                // A null or empty result hides this whole strip and leaves items untouched.
                if (null == datas || datas.size() == 0){
                    setVisibility(GONE);
                    return;
                }
                // The raw List is added unchecked, so its elements must be ThemeArtItem or
                // bindItem's cast on get fails later.
                items.addAll(datas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {
                // Load errors only show the message as a toast; no state or visibility changes.
                ToastUtil.show(msg);
            }
        });
        followHelper = new FollowPresenter(context, this, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(String followId) {

                // Posts the followed id with true so other subscribers can update their own follow
                // state, then refreshes the shared follow state.
                EventBus.getDefault().post(new FollowEvent2(followId, true));
                follow.FollowStateHelper.refresh(context);

                // Only the first item with a matching id is marked as followed, and the adapter is
                // notified so the follow button is replaced by the arrow.
                for (ThemeArtItem item:items){
                    if (item.getId().equals(followId)){

                        item.setFollow(1);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }

            }

            @Override
            public void error(int err_code, String err_msg) {

            }
        });
    }

    /**
     * The order matters: the layout is inflated before findViewById, items exists before the
     * adapter can count it, and the presenters come last because their callbacks use the adapter.
     */
    private void init(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_nearby_commend,this);
        moreButton = findViewById(R.id.nearby_more);
        listView = findViewById(R.id.nearby_list);
        items = new ArrayList<>();
        setupViews();
        initPresenters();
    }


    public final void setupViews(){
        // The margin comes from an integer resource in dp and is converted to pixels once, here.
        itemMargin = DisplayUtils.dpToPx(context, context.getResources().getInteger(R.integer.nearByItemMargin));
        // Deferred with post so getWidth returns the laid-out width; until it runs, itemWidth and
        // itemHeight stay 0.
        post(new Runnable() {
            @Override
            public void run() {
                // Integer maths, left to right: for a 1000 px wide view itemWidth is 880, and if
                // dpToPx returns 56 for 28 dp, itemHeight is 824*283=233192, /3=77730, /204=381.
                itemWidth = getWidth() * 88/100;
                itemHeight = (itemWidth-DisplayUtils.dpToPx(context,28f))*283/3/204;
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleRegionAllActivity.launch(context);
            }
        });

        final ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new NearbyItemAdapter();
        listView.setAdapter(adapter);
        // Every card gets the left margin, and only the last card also gets a right one, so the
        // strip ends with the same gap it starts with.
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
                outRect.left = itemMargin;
                if (position == adapter.getItemCount()-1){
                    outRect.right = itemMargin;
                }
            }
        });

        // When scrolling stops, snap to the item that should stay in view
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so snapping is decided only once
                // scrolling has fully stopped.
                if (newState == 0){
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // A difference of 2 means three cards are at least partly visible, and the
                    // middle one is chosen; a difference of 0 leaves the first visible card as the
                    // target.
                    int count = lastPosition - firstPosition;
                    if (count == 2){
                        firstPosition++;
                    } else if (count == 1) {
                        // With two cards visible and a last movement toward later items (dx > 0),
                        // the later card is chosen unless the first shows at least 400 px more;
                        // for example, 300 visible against 500 gives 300 < 900, so it snaps to the
                        // later card.
                        if (lastDx > 0){
                            int firstWidth = visibleWidthOf(layoutManager.findViewByPosition(firstPosition));
                            int nextWidth = visibleWidthOf(layoutManager.findViewByPosition(lastPosition));
                            if (firstWidth < nextWidth + 400){
                                firstPosition = lastPosition;
                            }
                        }else{
                            // Scrolling back toward earlier items, the later card wins only when
                            // the first is more than 400 px narrower; for example, 100 against 600
                            // gives 100 < 200, so it snaps to the later card.
                            int currWidth = visibleWidthOf(layoutManager.findViewByPosition(firstPosition));
                            int nextWidth = visibleWidthOf(layoutManager.findViewByPosition(lastPosition));
                            if (currWidth < nextWidth - 400){
                                firstPosition = lastPosition;
                            }
                        }
                    }
                    // The snap is delegated to the layout manager's smooth scroll toward the
                    // chosen position.
                    recyclerView.smoothScrollToPosition(firstPosition);
                }
            }

            // Overwritten on every onScrolled, so it holds the dx of the last scroll step, and
            // only its sign is read.
            public int lastDx;
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                 lastDx = dx;
            }


        });



    }

    /**
     * Returns the width of the part of the view not clipped by its parents, in the view's own
     * coordinates, or 0 when the position has no attached view.
     */
    public final int visibleWidthOf(View view) {
        if (view == null){
            return 0;
        }
        int[] view_local = new int[2];
        view.getLocationOnScreen(view_local);
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int rightPosition0 = rect.right;
        int leftPosition0 = rect.left;
        return rightPosition0 - leftPosition0;
    }


    /**
     * Binds the cards from the outer class's items list and reads itemWidth, followHelper and
     * context from the enclosing view.
     */
    public class NearbyItemAdapter extends RecyclerView.Adapter<NearbyItemViewHolder> {
        @NonNull
        @Override
        public NearbyItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_nearby_item, parent, false);
            return new NearbyItemViewHolder(root);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void bindItem(@NonNull NearbyItemViewHolder holder, final int position){
            final ThemeArtItem item = items.get(position);
            // The width is applied on each bind, which is why onWidthChanged rebinds everything
            // after recomputing itemWidth.
            holder.itemView.getLayoutParams().width = itemWidth;
            holder.name.setText(item.getName());
            ImageLoader.load(context, item.getPhoto(), holder.logo, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
            // The description joins the formatted follower count and the formatted like count into
            // one line.
            holder.desc.setText(ClipboardHelper.formatCount(item.getFollowNum()) + "人已关注  ·"+ClipboardHelper.formatCount(item.getLikes())+"点赞 ");

            // A follow value of 1 hides the follow button and shows the arrow;
            // followHelper.onSuccess sets this value and rebinds after a follow tap.
            if (item.getFollow() == 1){
                holder.followLayout.setVisibility(GONE);
                holder.arrowView.setVisibility(VISIBLE);
            }else {
                holder.followLayout.setVisibility(VISIBLE);
                holder.arrowView.setVisibility(GONE);
                // Only unfollowed cards get a follow click handler; the result arrives in
                // FollowCallback, not here.
                holder.followLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followHelper.follow(item.getId());
                    }
                });
            }
            // Tapping anywhere else on the card opens the region page for this item's id.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegionMainPageActivity.launch(context, item.getId());
                }
            });

            // A new three-column GridLayoutManager and CircleItemAdapter are created on every
            // bind, fed with this item's list and id.
            holder.themesList.setLayoutManager(new GridLayoutManager(context, 3));
            holder.themesList.setAdapter(new CircleItemAdapter(item.getList(), item.getId()));


        }

        @Override
        public void onBindViewHolder(@NonNull NearbyItemViewHolder holder, int position) {
            bindItem(holder, position);
        }
    }

    /**
     * Looks up each card's child views once, when the holder is created, so binding does not
     * search the layout again.
     */
    public static class NearbyItemViewHolder extends RecyclerView.ViewHolder{
        public CornerImageView logo;
        public TextView name;
        public TextView desc;
        public LinearLayout followLayout;
        public BaseImageView arrowView;
        public RecyclerView themesList;
        public NearbyItemViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.nearby_item_logo);
            name = itemView.findViewById(R.id.nearby_item_name);
            desc = itemView.findViewById(R.id.nearby_item_desc);
            followLayout = itemView.findViewById(R.id.nearby_item_follow);
            arrowView = itemView.findViewById(R.id.nearby_item_arrow);
            themesList = itemView.findViewById(R.id.nearby_item_themes);

        }

    }
    public class CircleItemAdapter extends RecyclerView.Adapter<ThemeItemViewHolder> {

        /**
         * Raw list trimmed by the constructor to at most three entries.
         */
        public final ArrayList items;
        public final String themeId;

        /**
         * A null list becomes empty, and a longer list is replaced by a copy of its first three
         * entries, so five entries show only entries 0 to 2.
         */
        public CircleItemAdapter(ArrayList items, String themeId) {
            if (null == items){
                items = new ArrayList();
            }
            if (items.size()>3){
                items = new ArrayList(items.subList(0,3));
            }
            this.items = items;
            this.themeId = themeId;
        }

        @NonNull
        @Override
        public ThemeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_nearby_theme_item, parent, false);
            return new ThemeItemViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull ThemeItemViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void bindItem(@NonNull final ThemeItemViewHolder holder, int position){
            final CircleItem item = (CircleItem) items.get(position);
            // Cell height comes from the outer itemHeight, so it is 0 if bound before the posted
            // size computation has run.
            holder.itemView.getLayoutParams().height = itemHeight;
            holder.title.setText(item.getTitle());
            ImageLoader.load(context, item.getVideoCover(), holder.cover, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with this cell's position within the nested adapter,
                    // the trimmed list of at most three entries, and the card's id; the other
                    // arguments are passed as fixed values.
                    AnchorCircleDetailActivity.startRegion(context, holder.getAbsoluteAdapterPosition(), items, 2, 3, themeId, 1, false);
                }
            });
        }


    }

    /**
     * Caches the title and cover views of one grid cell.
     */
    public static class ThemeItemViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public CornerImageView cover;
        public ThemeItemViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.nearby_item_theme_title);
            cover = itemView.findViewById(R.id.nearby_item_theme_cover);
        }
    }


    /**
     * Recomputes both sizes with the same formula as the posted runnable in setupViews, then
     * rebinds every card so new widths and heights take effect.
     */
    @Override
    public void onWidthChanged(int width) {
        itemWidth = width * 88/100;
        itemHeight = (itemWidth-DisplayUtils.dpToPx(context,28f))*283/3/204;
        adapter.notifyDataSetChanged();
    }
}
