package com.selveno.bdregion.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregion.R;
import com.selveno.bdregion.entity.RegionItem;
import com.selveno.bdviews.image.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import com.selveno.bdregion.entity.Anchor;

import androidx.fragment.app.Fragment;

import com.selveno.bdregioncircle.fragment.CircleCheckFragment;

import app.fragment.FragmentHub;
import app.fragment.FragmentRouter;
import app.helper.FragmentHelper;
import app.image.ImageLoader;
import event.FollowEvent2;
import helper.ClipboardHelper;
import region.RegionAnchorHelper;
import toast.ToastUtil;
import v4.FollowPresenter;
import v4.RegionRequest;

/**
 * A region's main page (LinkRouter.openRegion's action com.raldavia.app.action.REGION_PAGE, the
 * region id in the "id" extra): its photo, name, introduction and fans count, a follow button that
 * follows or stops following it, and below them the region's posts.
 */
public class RegionMainPageActivity extends BaseActivity {
    public String regionId;
    public RegionItem region;

    public CircleImageView photoView;
    public TextView nameView;
    public TextView describeView;
    public TextView fansView;
    public TextView followButton;

    public RegionRequest regionRequest;
    public FollowPresenter followPresenter;

    /**
     * Needs the NEW_TASK flag for a non-Activity context, as the search screen does. A missing id
     * leaves regionId null.
     */
    public static void start(Context context, String regionId) {
        Intent intent = new Intent(context, RegionMainPageActivity.class).putExtra("id", regionId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String regionId) {
        start(context, regionId);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_region_main_page);
        photoView = findViewById(R.id.region_photo);
        nameView = findViewById(R.id.region_name);
        describeView = findViewById(R.id.describe);
        fansView = findViewById(R.id.fans_count);
        followButton = findViewById(R.id.follow_btn);
    }

    @Override
    public void initView() {
        regionId = getIntent().getStringExtra("id");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        regionRequest = new RegionRequest(this, this, new RegionRequest.Callback() {
            @Override
            public void onSuccess(RegionItem item) {
                show(item);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
        followPresenter = new FollowPresenter(this, this, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(String id) {
                // Other pages learn of the change through the event, using the presenter's
                // followed state. The reload then takes the button and the fans count from the
                // fresh region.
                EventBus.getDefault().post(new FollowEvent2(id, followPresenter.followed));
                regionRequest.load(regionId);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
        // Clicks before the first load (region still null) are ignored.
        followButton.setOnClickListener(v -> {
            if (region != null) {
                followPresenter.toggleFollow(regionId);
            }
        });
        regionRequest.load(regionId);

        // The region's posts: the circle module's list of a region's published posts (status 1),
        // made by FragmentRouter's factory once the circle module has set it; the region's own
        // anchor gets the review lists (waiting, refused) instead. Until then the container stays
        // empty.
        Anchor anchor = RegionAnchorHelper.getAnchor(this);
        // A null regionId never matches the anchor, so it takes the published-posts list.
        BaseFragment posts = regionId != null && regionId.equals(anchor.getRegionId())
                ? FragmentRouter.getInstance().createFragmentByName(regionId, new PendingCount())
                : FragmentRouter.getInstance().createFragment(regionId, 1, false, null);
        if (posts != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.region_circle_container, posts).commit();
        }
        // The anchor's replay records, with delete, made by FragmentHub's factory once the live
        // module has set it.
        BaseFragment records = posts != null && regionId.equals(anchor.getRegionId())
                ? FragmentHub.getInstance().createFragment(regionId, new PendingCount()) : null;
        // records is null unless posts were made and this page is the anchor's own region.
        // Otherwise the record container stays empty.
        if (records != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.region_record_container, records).commit();
        }
    }

    private void show(RegionItem item) {
        // Setting region is what enables the follow button.
        region = item;
        ImageLoader.loadImage(this, item.getPhoto(), photoView, R.drawable.bg_gray, R.drawable.bg_gray);
        nameView.setText(item.getRegionName());
        describeView.setText(item.getSynopsis());
        // A null fans count is shown as 0.
        fansView.setText(ClipboardHelper.formatCount(item.getFansNum() == null ? 0 : item.getFansNum()) + " 粉丝");
        boolean followed = item.getHasFollow() == 1;
        followButton.setSelected(followed);
        followButton.setText(followed ? "已关注" : "关注");
    }

    /** The waiting posts' count, shown on the review lists' first tab. */
    public class PendingCount implements FragmentHelper {
        @Override
        public void onCountLoaded(int count) {
            // The count is dropped unless the container holds the review lists (a
            // CircleCheckFragment) with a first tab. For example, 3 gives "待审核 3".
            Fragment lists = getSupportFragmentManager().findFragmentById(R.id.region_circle_container);
            if (lists instanceof CircleCheckFragment && ((CircleCheckFragment) lists).tabLayout.getTabAt(0) != null) {
                ((CircleCheckFragment) lists).tabLayout.getTabAt(0).setText("待审核 " + count);
            }
        }

        @Override
        public void onCount(int count) {
            // The replay records' count is not shown.
        }
    }
}
