/*
 * Builds the user's "my page" screen: a header with avatar, nickname and four counters,
 * server-configured menu rows, up to two banners, and entry points to other screens. initView
 * wires the click and scroll listeners, starts a one-second background check, loads the menus and
 * banner, and then calls refreshUser. refreshUser picks the logged-in or logged-out UI, and it
 * runs again on login changes, on UserInfoEvent and from refreshStatusBar. Shared state ties the
 * handlers together: currentUser decides whether each entry opens its screen or the login flow,
 * countItem feeds both the counters and the share popup, and lastScrollTime is written on scroll
 * and read by the background check.
 */
package com.raldavia.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.widget.NestedScrollView;

import com.selveno.bdarticles.activity.UsreActiveActivity;
import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.CheckLoginFragment;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdelements.activity.LinkFullActivity;
import com.selveno.bdelements.entity.LineMenu;
import com.selveno.bdelements.entity.Page;
import com.selveno.bdintegral.activity.InviteActivity;
import com.selveno.bdintegral.activity.MissionActivity;
import com.selveno.bdprofile.activity.FFUserActivity;
import com.selveno.bdprofile.activity.UserProfileActivity;
import com.selveno.bdprofile.entity.CountItem;
import com.selveno.bdregion.entity.Anchor;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;
import com.raldavia.app.R;
import com.raldavia.app.activity.MySettingActivity;

import callback.LoadCallback;
import toast.ToastUtil;
import app.image.ImageLoader;
import statusbar.StatusBarUtil;
import account.AccountManager;
import display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import elementview.ElementViews;

import event.UserInfoEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import router.LinkRouter;

import loader.ElementMenuLoader;
import loader.PageLoader;

import userinfo.UserInfoLoader;
import userinfo.VisibilityHelper;

import anchor.AnchorHelper;

import region.AnchorLoader;

import widget.LineMenuView;
import widget.SharePopup;

public class MyPageFragment2 extends CheckLoginFragment implements View.OnClickListener {
    public RelativeLayout headerLayout;
    public CircleImageView avatarView;
    public LinearLayout menuContainer;
    public TextView nicknameView;
    public LinearLayout profileLayout, postLayout, collectLayout, settingsEntry, missionLayout;
    public RelativeLayout settingLayout, anchorLayout, linkLayout, rewardLayout, activeTabLayout, helpLayout, inviteLayout;
    public LinearLayout activeLayout;
    public TextView missionText;
    public RelativeLayout userInfoLayout;
    public TextView pageTitleView;
    public BaseImageView bannerImage, bannerImage2, settingIcon;
    public UserInfoLoader countLoader;
    public LinearLayout bannerLayout;
    public TextView pubCountView;
    public TextView followCountView;
    public TextView fansCountView;
    public TextView likeCountView;
    public LinearLayout fansLayout, followLayout, pubLayout, likeLayout;
    /**
     * Header shrink in dp, applied in initView and saved across recreation together with
     * statusBarShown.
     */
    public int topHeight = 0;
    /**
     * When statusBarShown is true the fragment never changes the status bar itself. statusBarLight
     * records whether the page is at its top (gray bar) or scrolled (dark text), so
     * refreshStatusBar can restore the right look.
     */
    public boolean statusBarShown, statusBarLight = true;
    public String linkUrl = null;
    public VisibilityHelper visibilityHelper;
    public SharePopup popupWindow;
    public NestedScrollView scrollView;
    /**
     * Written on the main thread by onScrollChanged and read on the scheduler thread by
     * refreshIfStale.
     */
    public long lastScrollTime; // 记录最近一次滑动操作的时间戳
    public ScheduledExecutorService refreshScheduler; // 定时器
    public ElementMenuLoader menuLoader;
    public PageLoader pageLoader;
    public AnchorLoader anchorLoader;
    public User currentUser;
    /**
     * Last loaded counters, or null when logged out or not yet loaded; showSharePopup does nothing
     * while it is null.
     */
    public CountItem countItem;
    /**
     * Region id from the last anchor result, opened when anchorLayout is clicked.
     */
    public String regionId;
    /**
     * Pixel height given to both banner images, computed once in initView.
     */
    public int bannerHeight;

    @Override
    public int getLayoutId() {
        return R.layout.f_my_page2;
    }

    @Override
    public void initBundle(Bundle saveInstanceState) {
        // Restores the same two keys that onCreate restores and onSaveInstanceState writes.
        if (saveInstanceState != null) {
            statusBarShown = saveInstanceState.getBoolean("statusBar");
            topHeight = saveInstanceState.getInt("topHeight", 0);
        }
    }

    @Override
    public void findViews(View view) {
        headerLayout = view.findViewById(R.id.my_page_header);
        avatarView = view.findViewById(R.id.avatar_image_view);
        menuContainer = view.findViewById(R.id.menu_container);
        nicknameView = view.findViewById(R.id.user_nickname);
        userInfoLayout = view.findViewById(R.id.rl_person);
        missionText = view.findViewById(R.id.user_mission);
        profileLayout = view.findViewById(R.id.profile_content);
        postLayout = view.findViewById(R.id.tab_post_content);
        collectLayout = view.findViewById(R.id.collect_content);
        settingsEntry = view.findViewById(R.id.tv_set);
        missionLayout = view.findViewById(R.id.ll_mission);
        activeLayout = view.findViewById(R.id.active_content);
        settingLayout = view.findViewById(R.id.settings_content);
        linkLayout = view.findViewById(R.id.link_content);
        activeTabLayout = view.findViewById(R.id.tab_active_content);
        rewardLayout = view.findViewById(R.id.reward_content);
        inviteLayout = view.findViewById(R.id.invite_content);
        pageTitleView = view.findViewById(R.id.checked_text);
        bannerImage = view.findViewById(R.id.banner_image);
        bannerImage2 = view.findViewById(R.id.banner_image2);
        bannerLayout = view.findViewById(R.id.banner_layout);
        scrollView = view.findViewById(R.id.my_page_nsv);
        settingIcon = view.findViewById(R.id.sys_view);
        pubCountView = view.findViewById(R.id.num_pub);
        followCountView = view.findViewById(R.id.num_follow);
        fansCountView = view.findViewById(R.id.num_fans);
        likeCountView = view.findViewById(R.id.num_like);
        fansLayout = view.findViewById(R.id.content_fans);
        followLayout = view.findViewById(R.id.content_follow);
        pubLayout = view.findViewById(R.id.content_pub);
        likeLayout = view.findViewById(R.id.content_like);
        anchorLayout = view.findViewById(R.id.imperial_examination_content);
        helpLayout = view.findViewById(R.id.help_content);
    }

    @Override
    public void initView() {
        // The guard matters because EventBus rejects registering the same subscriber twice;
        // unregistering happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            // 注册事件
            EventBus.getDefault().register(this);
        }
        // Integer math runs left to right, so it truncates twice. For a 1080 px wide screen at
        // density 3, 40 dp is 120 px: (1080 - 120) / 2 = 480, times 100 = 48000, divided by 335 =
        // 143 px.
        bannerHeight = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 40)) / 2 * 100 / 335;
        // With a saved topHeight of 20, the header loses 20 dp of height and the user info block's
        // top padding becomes 25 dp instead of 45.
        if (topHeight > 0) {
            ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
            params.height -= DisplayUtils.dp2px(activity, topHeight);
            headerLayout.setLayoutParams(params);
            userInfoLayout.setPadding(0, DisplayUtils.dp2px(activity, 45 - topHeight), 0, 0);
        }
        // Both views stay hidden even though initListeners still gives them click handlers.
        settingsEntry.setVisibility(View.GONE);
        postLayout.setVisibility(View.GONE);
        initListeners();
        loadMenus();
        loadBanner();
        // Runs last so the login state is decided after the listeners and views above are set up.
        refreshUser();
    }

    private void initListeners() {
        activeLayout.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        settingsEntry.setOnClickListener(this);
        activeTabLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        postLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        missionText.setOnClickListener(this);
        missionLayout.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        pubLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
        anchorLayout.setOnClickListener(this);
        rewardLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        // The helper reports a Boolean through onSuccess that decides whether the help entry is
        // shown. Errors and finish are ignored, so the help entry keeps its current visibility on
        // failure.
        visibilityHelper = new VisibilityHelper(activity, this, new LoadCallback() {
            @Override
            public void error(int code, String message) {
            }

            @Override
            public void finish() {
            }

            @Override
            public void onSuccess(Object data) {
                showHelp((Boolean) data);
            }

            public void showHelp(Boolean showContent) {
                if (showContent) {
                    helpLayout.setVisibility(View.VISIBLE);
                } else {
                    helpLayout.setVisibility(View.GONE);
                }
            }
        });
        lastScrollTime = System.currentTimeMillis();
        // A single worker thread runs refreshIfStale once per second after a one-second delay. It
        // runs off the main thread until onDestroy shuts it down.
        refreshScheduler = Executors.newScheduledThreadPool(1);
        refreshScheduler.scheduleWithFixedDelay(() -> refreshIfStale(), 1, 1, TimeUnit.SECONDS);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void loadMenus() {
        menuLoader = new ElementMenuLoader(0, activity, this, new ElementMenuLoader.ElementListener() {
            @Override
            public void finish() {

            }

            @Override
            public void onSuccess(List<Element> elements) {
                // Each element yields an optional title view, one LineMenuView row built from its
                // "menu_ids" array, and an optional cover view, appended in that order. Null
                // elements and elements with an empty array add nothing.
                for (Element element : elements) {
                    if (element == null) continue;
                    String config = element.getConfig();
                    List<LineMenu> menuList = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONObject(config).getJSONArray("menu_ids");
                        // Inside the try this continue still moves on to the next element of the
                        // outer loop.
                        if (jsonArray.length() == 0) continue;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            LineMenu lineMenu = new LineMenu();
                            // Every entry needs "icon", "title" and "link" as strings; a missing
                            // key throws JSONException.
                            lineMenu.setIcon(jsonObject.getString("icon"));
                            lineMenu.setTitle(jsonObject.getString("title"));
                            lineMenu.setLink(jsonObject.getString("link"));
                            menuList.add(lineMenu);
                        }
                        if (menuList.isEmpty()) continue;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure stops the whole loop. Rows already added for earlier
                        // elements stay, and later elements are not shown.
                        return;
                    }
                    View titleView = ElementViews.createTitleView(element, activity);
                    View menusView = new LineMenuView(activity, menuList).getView();
                    View coverView = ElementViews.createCoverView(element, activity);
                    if (titleView != null) {
                        menuContainer.addView(titleView);
                    }
                    menuContainer.addView(menusView);
                    if (coverView != null) {
                        menuContainer.addView(coverView);
                    }
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }
        });
        // One page of menus is requested; results arrive through onSuccess above.
        menuLoader.load(1);
    }

    public final void loadBanner() {
        pageLoader = new PageLoader(activity, this, new PageLoader.PageCallback() {
            @Override
            public void onSuccess(Page page) {
                if (page == null) return;
                String config = page.getConfig();
                // Without a config the banner area and title keep their layout defaults.
                if (config == null || "".equals(config)) return;
                try {
                    JSONObject jsonObject = new JSONObject(config);
                    // The title is set before "img" is read. If "img" is missing, the
                    // JSONException is caught below after the title may already have changed, and
                    // the banners stay hidden.
                    if (jsonObject.has("title") && !TextUtils.isEmpty(jsonObject.getString("title"))) {
                        pageTitleView.setText(jsonObject.getString("title"));
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("img");
                    // Only indices 0 and 1 are used, so a config with three images shows two and
                    // one with a single image leaves bannerImage2 untouched.
                    if (jsonArray.length() > 0) {
                        pageTitleView.setVisibility(View.VISIBLE);
                        bannerLayout.setVisibility(View.VISIBLE);
                        bannerImage.getLayoutParams().height = bannerHeight;
                        JSONObject img1 = jsonArray.getJSONObject(0);
                        ImageLoader.load(activity, img1.getString("src"), bannerImage, R.drawable.none, R.drawable.none);
                        // The "url" key is read at click time, so a missing url only fails when
                        // tapped and is logged rather than routed.
                        bannerImage.setOnClickListener(v -> {
                            try {
                                LinkRouter.route(img1.getString("url"), activity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                        if (jsonArray.length() > 1) {
                            bannerImage2.getLayoutParams().height = bannerHeight;
                            JSONObject img2 = jsonArray.getJSONObject(1);
                            ImageLoader.load(activity, img2.getString("src"), bannerImage2, R.drawable.none, R.drawable.none);
                            bannerImage2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        LinkRouter.route(img2.getString("url"), activity);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }
        });
        pageLoader.load(1);
    }

    public final void loadAnchor() {
        // The loader is created once and reused, so each call re-requests the anchor with the same
        // callback.
        if (anchorLoader == null) {
            anchorLoader = new AnchorLoader(activity, this, new AnchorLoader.AnchorCallback() {
                @Override
                public void onSuccess(Anchor anchor) {
                    // A null result hides the entry and skips saving.
                    if (anchor == null) {
                        anchorLayout.setVisibility(View.GONE);
                        return;
                    }
                    // The anchor is stored through AnchorHelper before any visibility is chosen.
                    AnchorHelper.save(activity, anchor);
                    if (anchor.getAnchor()) {
                        anchorLayout.setVisibility(View.GONE);
                    }
                    regionId = anchor.getRegionId();
                    // The final visibility comes from this test: a non-empty regionId other than
                    // "-" shows the entry. For example, "-" or "" hides it, and any other id shows
                    // it and is kept for the click.
                    if (!TextUtils.isEmpty(regionId) && !"-".equals(regionId)) {
                        anchorLayout.setVisibility(View.VISIBLE);
                    } else {
                        anchorLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void error(int code, String message) {
                }
            });
        }
        anchorLoader.load();
    }

    private void loadCounts() {
        // Counts are per user, so nothing is requested while logged out; the counters then keep
        // whatever updateCountViews last wrote.
        if (currentUser == null) return;
        if (countLoader == null) {
            countLoader = new UserInfoLoader(activity, this, new UserInfoLoader.UserInfoCallback() {
                @Override
                public void onSuccess(CountItem item) {
                    // 记录数据
                    updateCountViews(item);
                }

                @Override
                public void error(int code, String message) {
                    ToastUtil.show(message);
                }
            });
        }
        // The request is keyed by the current user's id. The result goes through updateCountViews,
        // which also keeps it in countItem.
        countLoader.load(currentUser.getId());
    }

    // 超过 2 秒未滑动时通知滑动停止
    private void refreshIfStale() {
        // A tick 2.5 s after the last scroll polls with false, while one 1.5 s after does not.
        // After scrolling stops, every later one-second tick polls again until the next scroll.
        if (System.currentTimeMillis() - lastScrollTime > 2000) {
            // Called on the scheduler's worker thread, not the main thread.
            pollTask.poll(false, this);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onLoginChanged() {
        super.onLoginChanged();
        refreshUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doUserInfoUpdate(UserInfoEvent event) {
        refreshUser();
    }

    public void refreshUser() {
        if (activity == null) return;
        // Both a saved user and the AccountManager login state are required. A saved user without
        // login is treated as logged out and currentUser is cleared.
        User user = UserSave.getUser(activity);
        currentUser = user;
        // 账号信息存在状态才可用
        if (user != null && AccountManager.getInstance(activity).isLogin()) {
            showLoggedInUi();
        } else {
            currentUser = null;
            showLoggedOutUi();
        }
    }

    public final void showLoggedInUi() {
        // 登录后才加载
        if (!AccountManager.getInstance(activity).isLogin()) return;
        // Help starts hidden each time and only reappears if the VisibilityHelper result says to
        // show it.
        helpLayout.setVisibility(View.GONE);
        // Anchor, help entry and counts load only after login, and each refresh reloads them.
        visibilityHelper.load();
        loadAnchor();
        userInfoLayout.setOnClickListener(this::openUserProfile);
        // This needs currentUser to be non-null, which refreshUser guarantees before calling this
        // method.
        nicknameView.setText(currentUser.getName());
        ImageLoader.loadCircle(activity, currentUser.getPhoto(), avatarView, R.mipmap.user, R.mipmap.user);
        loadCounts();
    }

    public final void showLoggedOutUi() {
        anchorLayout.setVisibility(View.GONE);
        linkLayout.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.GONE);
        // While logged out, tapping the user info block starts the login flow instead of opening
        // the profile.
        userInfoLayout.setOnClickListener(this::requestLogin);
        nicknameView.setText("点击登录");
        avatarView.setImageResource(R.mipmap.user);
        // Clearing countItem also disables the share popup until counts load again after login.
        countItem = null;
        updateCountViews(null);
    }

    private void updateCountViews(CountItem item) {
        countItem = item;
        if (item == null) {
            likeCountView.setText("0");
            followCountView.setText("0");
            pubCountView.setText("0");
            fansCountView.setText("0");
        } else {
            likeCountView.setText(item.getLike() + "");
            followCountView.setText(item.getFollowNum() + "");
            pubCountView.setText(item.getPub() + "");
            fansCountView.setText(item.getFans() + "");
        }
    }

    public final void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The status bar only changes when the page crosses its top edge. Scrolling from 0 to 12
        // switches to dark text, going from 30 back to 0 restores the gray color, and moves
        // between non-zero offsets leave the bar alone.
        if (!statusBarShown) {
            if (oldScrollY == 0 && scrollY > 0) {
                // 更改文字颜色
                statusBarLight = false;
                StatusBarUtil.setDarkText(activity);
            } else if (oldScrollY > 0 && scrollY == 0) {
                statusBarLight = true;
                StatusBarUtil.setColor(activity, R.color.bd_mid_gray);
            }
        }
        lastScrollTime = System.currentTimeMillis(); // 更新时间戳
        // Every scroll event polls with true and resets the two-second idle window used by
        // refreshIfStale.
        if (pollTask != null) {
            pollTask.poll(true, this);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, and several views share one action: pubLayout behaves
        // like profileLayout, and the three settings views all open settings.
        if (v == profileLayout) {
            openProfile();
        } else if (v == postLayout) {
            openPostTab();
        } else if (v == activeLayout) {
            openActiveTab();
        } else if (v == activeTabLayout || v == collectLayout) {
            openActiveTabSecond();
        } else if (v == settingLayout || v == settingsEntry || v == settingIcon) {
            openSettings();
        } else if (v == anchorLayout) {
            // regionId is only filled after an anchor result, so a click before that does nothing.
            if (!TextUtils.isEmpty(regionId)) {
                LinkRouter.openRegion(activity, regionId);
            }
        } else if (v == inviteLayout) {
            openInvite();
        } else if (v == missionText || v == missionLayout) {
            openMission();
        } else if (v == followLayout) {
            if (currentUser != null) {
                // Mode 1 opens the follow list and mode 0 opens the fans list. Returning from
                // either screen reloads the counters through onFollowResult or onFansResult.
                FFUserActivity.start(activity, currentUser.getId(), currentUser.getName(), 1, this::onFollowResult);
            } else {
                LinkRouter.toLogin(this);
            }
        } else if (v == fansLayout) {
            if (currentUser != null) {
                FFUserActivity.start(activity, currentUser.getId(), currentUser.getName(), 0, this::onFansResult);
            } else {
                LinkRouter.toLogin(this);
            }
        } else if (v == likeLayout) {
            // The like counter opens the share popup instead of a list.
            showSharePopup();
        } else if (v == pubLayout) {
            openProfile();
        } else if (v == linkLayout) {
            LinkRouter.route(linkUrl, activity);
        } else if (v == rewardLayout) {

        } else if (v == helpLayout) {
            if (currentUser == null) {
                LinkRouter.toLogin(this);
            } else {
                // Help opens a fixed page address in the full-page link screen, but only for a
                // logged-in user.
                LinkFullActivity.start(activity, "https://app.example/pages/oafront/#");
            }
        }
    }

    public void refreshStatusBar() {
        // Three cases: hidden-bar mode while scrolled sets dark text, hidden-bar mode at the top
        // sets gray, and statusBarShown leaves the bar unchanged. The user UI is refreshed in all
        // three cases.
        if (!statusBarShown && !statusBarLight) {
            StatusBarUtil.setDarkText(activity);
        } else {
            if (!statusBarShown) {
                StatusBarUtil.setColor(activity, R.color.bd_mid_gray);
            }
        }
        refreshUser();
    }

    public final void openUserProfile(View view) {
        UserProfileActivity.start(activity);
    }

    public final void openSettings() {
        MySettingActivity.start(activity);
    }

    public final void openProfile() {
        if (currentUser == null) {
            LinkRouter.toLogin(this);
        } else {
            LinkRouter.openUserPage(activity, currentUser.getId());
        }
    }

    public final void openActiveTab() {
        if (currentUser == null) {
            LinkRouter.toLogin(this);
        } else {
            UsreActiveActivity.start(activity, 0);
        }
    }

    public final void openPostTab() {
        if (currentUser == null) {
            LinkRouter.toLogin(this);
        } else {
            UsreActiveActivity.start(activity, 1);
        }
    }

    public final void openActiveTabSecond() {
        if (currentUser == null) {
            LinkRouter.toLogin(this);
        } else {
            UsreActiveActivity.start(activity, 2);
        }
    }

    private void openInvite() {
        if (currentUser == null) {
            LinkRouter.toLogin(this);
        } else {
            InviteActivity.start(activity);
        }
    }

    public final void requestLogin(View view) {
        LinkRouter.toLogin(this);
    }

    private void openMission() {
        if (currentUser == null) {
            LinkRouter.toLogin(this);
        } else {
            MissionActivity.start(activity);
        }
    }

    public final void onFansResult(ActivityResult result) {
        // Counts are reloaded because following or unfollowing on the opened screen may have
        // changed them; with no current user loadCounts returns at once.
        loadCounts();
    }

    private void onFollowResult(ActivityResult result) {
        loadCounts();
    }

    private void showSharePopup() {
        if (currentUser == null) {
            LinkRouter.toLogin(this);
        } else {
            // Without loaded counts there is no like number to show, so the tap is ignored.
            if (countItem == null) return;
            if (popupWindow == null) {
                // The popup is built once with the like count and name known at that moment and
                // reused afterwards, so later count changes are not reflected in it.
                popupWindow = new SharePopup(activity, DisplayUtils.dp2px(activity, 190), DisplayUtils.dp2px(activity, 163), countItem.getLike(), currentUser.getName());
                popupWindow.setOnDismissListener(this::restoreWindowAlpha);
            }
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            // The window is dimmed to 60% while the popup is open, and restoreWindowAlpha puts it
            // back to full when the popup is dismissed.
            layoutParams.alpha = 0.6f;
            activity.getWindow().setAttributes(layoutParams);
        }
    }

    public final void restoreWindowAlpha() {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // topHeight and the status bar flag are restored here and in initBundle, so either path
        // sees the saved values.
        if (savedInstanceState != null) {
            statusBarShown = savedInstanceState.getBoolean("statusBar");
            topHeight = savedInstanceState.getInt("topHeight", 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("statusBar", statusBarShown);
        outState.putInt("topHeight", topHeight);
    }

    @Override
    public void onPause() {
        // Leaving the page puts the gray bar back so the dark-text state from scrolling does not
        // carry over to other screens.
        if (!statusBarShown) {
            StatusBarUtil.setColor(activity, R.color.bd_mid_gray);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // 反注册EventBus
            EventBus.getDefault().unregister(this);
        }
        if (refreshScheduler != null) {
            // shutdown stops the periodic staleness check from running again once the fragment is
            // destroyed.
            refreshScheduler.shutdown();
        }
        super.onDestroy();
    }
}
