/*
 * Shows the user's profile page. The page has a header with avatar, name, points and level, a line
 * of site-wide totals, fixed menu rows, and rows built from server configuration. initView wires
 * click handling, starts the dynamic menu and totals loads, and starts a one-thread scheduler and
 * the scroll listener. initData then goes through onLoginChanged to refreshUserInfo, which picks
 * the logged-in or logged-out header from the saved user; the logged-in path also loads points and
 * level through loaders that are created once and reused. EventBus user-info events and
 * updateStatusBarStyle2 re-run the same refresh, and onDestroy unregisters from EventBus and stops
 * the scheduler.
 */
package com.raldavia.app.fragment;

import integral.IntegralLoader;
import integral.UserLevelLoader;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.update.VersionChecker;

import com.selveno.bdarticles.activity.UsreActiveActivity;
import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.CheckLoginFragment;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdintegral.activity.InviteActivity;
import com.selveno.bdintegral.activity.MissionActivity;
import com.selveno.bdintegral.entity.IntegralCount;
import com.selveno.bdintegral.entity.UserLevel;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;
import com.raldavia.app.activity.MySettingActivity;
import com.raldavia.app.entity.TotalCount;
import com.raldavia.app.view.UserPageLineMenuView3;

import config.AppConfig;

import callback.LoadCallback;
import toast.ToastUtil;
import app.image.ImageLoader;

import statusbar.StatusBarUtil;

import account.AccountManager;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import router.LinkRouter;
import loader.ElementMenuLoader;

import stats.TotalCountLoader;

public class MyPageFragment3 extends CheckLoginFragment implements View.OnClickListener {

	public BaseImageView levelIcon;

	public NestedScrollView scrollView;

	public RelativeLayout levelContainer;

	public CircleImageView avatarView;

	public BaseImageView settingsIcon;

	public LinearLayout userInfoLayout;

	public TextView nameView;

	public LinearLayout firstActiveLayout;

	public LinearLayout defaultActiveLayout;

	public LinearLayout secondActiveLayout;
	public TextView levelNameView;
	public TextView integralCountView;
	public UserPageLineMenuView3 inviteMenu;
	public UserPageLineMenuView3 shopMenu;
	public UserPageLineMenuView3 agreementMenu;
	public UserPageLineMenuView3 updateMenu;
	public UserPageLineMenuView3 privacyMenu;
	// 通用动态菜单容器
	public LinearLayout menuContainer;

	public UserPageLineMenuView3 otherMenu;

	// 设置
	public UserPageLineMenuView3 settingMenu;

	public TextView totalCountView;
	public TotalCountLoader totalLoader;

	public LinearLayout integralLayout;
	public IntegralLoader integralLoader;
	public User currentUser;

	// 任务中心
	public LinearLayout missionLayout;

	// 商品链接
	public String shopUrl;
	public UserLevelLoader levelLoader;

	// 页面是否处于顶部，用于恢复状态栏样式
	public boolean statusBarLight = true;

	/**
	 * Single-thread scheduler created in initView and shut down in onDestroy; its task runs off
	 * the main thread.
	 */
	public ScheduledExecutorService scheduler;

	/**
	 * Time in milliseconds of the last scroll event. The scroll listener writes it on the main
	 * thread, and the scheduler task reads it to decide whether the page has been idle for more
	 * than two seconds.
	 */
	public long lastScrollTime;
	/**
	 * Created on the first loadMenuElements call and kept for later loads.
	 */
	public ElementMenuLoader menuLoader;

	/**
	 * 动态加载菜单元素
	 */
	private void loadMenuElements() {
		// The loader is built only once; later calls just call load(1) again, and each successful
		// load appends rows to menuContainer rather than replacing them.
		if (menuLoader == null) {
			menuLoader = new ElementMenuLoader(0, this.activity, this, new ElementMenuLoader.ElementListener() {
				@Override
				public void onStart() {}

				@Override
				public void onSuccess(List<Element> elements) {
					// 动态加载菜单项
					for (Element element : elements) {
						if (element == null) {
							continue;
						}
						// Each element's config is a JSON string; an element with no config, no
						// menu_ids key or an empty menu_ids array adds nothing.
						String config = element.getConfig();
						if (config == null) {
							continue;
						}
						java.util.List<String> menuIds = new java.util.ArrayList<>();

						try {
							JSONObject root = new JSONObject(config);
							if (!root.has("menu_ids")) {
								continue;
							}
							JSONArray array = root.getJSONArray("menu_ids");
							if (array.length() == 0) {
								continue;
							}

							// Each entry needs string fields link, title and icon. For an array of
							// two entries, two rows are added in array order, and each row routes
							// its own link when tapped.
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObject = array.getJSONObject(i);
								String link = jsonObject.getString("link");
								UserPageLineMenuView3 v = new UserPageLineMenuView3(MyPageFragment3.this.activity);
								v.setName(jsonObject.getString("title"));
								v.setIcon(jsonObject.getString("icon"));
								v.setClick(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// link is a fresh local on each iteration, so every row
										// keeps its own target.
										LinkRouter.route(link, MyPageFragment3.this.activity);
									}
								});
								menuContainer.addView(v);
							}
						} catch (JSONException e) {
							// A missing field or bad JSON ends the whole onSuccess pass: rows
							// already added stay, and later elements are not read.
							e.printStackTrace();
							return;
						}
					}
				}

				@Override
				public void error(int code, String message) {
				}

				@Override
				public void finish() {}
			});
		}

		// 加载菜单元素
		menuLoader.load(1);
	}

	@Override
	public void initView() {
		// The check keeps a repeated initView from registering twice, which EventBus rejects with
		// an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		firstActiveLayout.setOnClickListener(this);
		defaultActiveLayout.setOnClickListener(this);
		secondActiveLayout.setOnClickListener(this);
		missionLayout.setOnClickListener(this);
		inviteMenu.setOnClickListener(this);
		shopMenu.setOnClickListener(this);
		agreementMenu.setOnClickListener(this);
		otherMenu.setOnClickListener(this);
		updateMenu.setOnClickListener(this);
		privacyMenu.setOnClickListener(this);
		settingMenu.setOnClickListener(this);
		settingsIcon.setOnClickListener(this);

		// 加载动态菜单元素
		loadMenuElements();

		loadTotalCount();

		// Starting the idle clock at now means no idle poll runs before about two seconds have
		// passed, even though the first tick comes after one second.
		lastScrollTime = System.currentTimeMillis();
		scheduler = Executors.newScheduledThreadPool(1);
		// Runs every second, with fixed delay, after a one-second start; each tick calls
		// pollTask.poll(false, ...) once more than 2000 ms have passed without scrolling. Example:
		// last scroll at t=0, so the ticks at 1 s and 2 s skip (2000 is not greater than 2000) and
		// the tick at about 3 s polls.
		scheduler.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				if (System.currentTimeMillis() - lastScrollTime > 2000) {
					pollTask.poll(false, MyPageFragment3.this);
				}
			}
		}, 1, 1, TimeUnit.SECONDS);

		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Only crossing between the top and a scrolled position changes the status bar.
				// Scrolling from 0 to 40 resets it and clears statusBarLight, 40 to 0 applies the
				// colour and sets the flag, and 40 to 80 changes nothing.
				if (oldScrollY == 0 && scrollY > 0) {
					// 向下滚动
					statusBarLight = false;
					statusbar.StatusBarUtil.reset(getActivity());
				} else if (oldScrollY > 0 && scrollY == 0) {
					// 向上滚动到顶部
					statusBarLight = true;
					StatusBarUtil.setColor(getActivity(), 2131100749);
				}

				// Every scroll event restarts the idle clock and polls with true, so the
				// scheduler's false polls pause while the user scrolls.
				lastScrollTime = System.currentTimeMillis();
				if (pollTask != null) {
					pollTask.poll(true, MyPageFragment3.this);
				}
			}
		});
	}

	private void checkAppUpdate() {
		// 检查App更新
		VersionChecker.setListener(new VersionChecker.VersionCallback() {
			@Override
			public void onCheckSkipped() {
				ToastUtil.show("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c");
			}
		});
		VersionChecker.checkVersion(activity, true);
	}

	@Override
	public void onDestroy() {
		// Unregistering stops UserInfoEvent delivery after destroy. shutdown cancels the periodic
		// tick by the executor's default policy but does not interrupt a tick already running.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (scheduler != null) {
			scheduler.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void initBundle(Bundle savedInstanceState) {

	}

	@Override
	public void findViews(View bindView) {
		// Views are bound by fixed resource ids in the layout from getLayoutId; initView
		// dereferences these fields, so they must be bound before it runs.
		scrollView = (NestedScrollView) bindView.findViewById(2131297955);
		settingsIcon = (BaseImageView) bindView.findViewById(2131298028);

		userInfoLayout = (LinearLayout) bindView.findViewById(2131297377);
		avatarView = (CircleImageView) bindView.findViewById(2131297128);
		nameView = (TextView) bindView.findViewById(2131297561);
		levelIcon = (BaseImageView) bindView.findViewById(2131297299);
		levelNameView = (TextView) bindView.findViewById(2131297301);
		integralCountView = (TextView) bindView.findViewById(2131297246);
		firstActiveLayout = (LinearLayout) bindView.findViewById(2131298163);
		defaultActiveLayout = (LinearLayout) bindView.findViewById(2131296749);
		secondActiveLayout = (LinearLayout) bindView.findViewById(2131297139);
		missionLayout = (LinearLayout) bindView.findViewById(2131297434);
		menuContainer = (LinearLayout) bindView.findViewById(2131297085);
		totalCountView = (TextView) bindView.findViewById(2131296527);
		integralLayout = (LinearLayout) bindView.findViewById(2131297300);
		inviteMenu = (UserPageLineMenuView3) bindView.findViewById(2131297776);
		shopMenu = (UserPageLineMenuView3) bindView.findViewById(2131297775);
		agreementMenu = (UserPageLineMenuView3) bindView.findViewById(2131297774);
		otherMenu = (UserPageLineMenuView3) bindView.findViewById(2131297779);
		updateMenu = (UserPageLineMenuView3) bindView.findViewById(2131297780);
		privacyMenu = (UserPageLineMenuView3) bindView.findViewById(2131297777);
		settingMenu = (UserPageLineMenuView3) bindView.findViewById(2131297778);
		levelContainer = (RelativeLayout) bindView.findViewById(2131297298);
	}

	@Override
	public int getLayoutId() {
		return 2131493270;
	}

	private void refreshUserInfo() {
		// A detached fragment has no activity to read the saved user from, so the refresh is
		// skipped.
		if (activity == null) {
			return;
		}
		// The saved user decides the header, and null means logged out.
		currentUser = UserSave.getUser(activity);
		if (currentUser == null) {
			showLoggedOutUser();
		} else {
			showLoggedInUser();
		}
	}

	/**
	 * 未登录状态
	 */
	private void showLoggedOutUser() {
		// Tapping the header opens login; points are hidden and the avatar goes back to the
		// default image.
		userInfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinkRouter.openLogin(activity);
			}
		});
		nameView.setText("\u70b9\u51fb\u767b\u5f55");
		integralLayout.setVisibility(View.GONE);
		avatarView.setImageResource(2131624255);

	}

	/**
	 * 已登录状态 （加载头像和昵称）
	 */
	private void showLoggedInUser() {
		userInfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// currentUser is read at tap time, so it reflects the latest refresh.
				LinkRouter.openUserCenter(activity, currentUser.getId());
			}
		});
		nameView.setText(currentUser.getName());
		ImageLoader.loadCircle(getActivity(), currentUser.getPhoto(),
			avatarView, 2131624255, 2131624255);
		// Points and level are requested only for a logged-in user.
		loadIntegralCount();
		loadUserLevel();

	}

	/**
	 * 加载积分数量
	 */
	private void loadIntegralCount() {
		// Built once; each later call reuses it and issues a new load.
		if (integralLoader == null) {
			integralLoader = new IntegralLoader(activity, new LoadCallback() {
				@Override
				public void onSuccess(Object data) {
					setIntegralCount((IntegralCount) data);
				}

				@Override
				public void error(int code, String message) {
					// A failed load shows the returned message as a toast.
					ToastUtil.show(message);
				}

				@Override
				public void finish() {

				}

				public void setIntegralCount(IntegralCount count) {
					integralLayout.setVisibility(View.VISIBLE);
					integralCountView.setText(count.getAll() + "");
					// 设置商品链接，如果链接为空则隐藏这个菜单
					if (TextUtils.isEmpty(count.getShopUrl())) {
						shopMenu.setVisibility(View.GONE);
					} else {
						shopMenu.setVisibility(View.VISIBLE);
						shopUrl = count.getShopUrl();
					}
				}
			});
		}
		integralLoader.load();
	}

	@Override
	public void onClick(View v) {
		if (activity == null) {
			return;
		}

		// Settings, agreement, privacy and update work without login. Any other view first checks
		// login and, when logged out, opens login and returns. For the four open targets the chain
		// below matches nothing, so each click does exactly one action.
		if (v == settingMenu || v == settingsIcon) {
			MySettingActivity.start(activity);
		} else if (v == agreementMenu) {
			// Agreement and privacy use the same page on the configured domain, told apart by the
			// type query value 0 or 2.
			String url = "https://" + AppConfig.getInstance().getDomain() + "/NRpaisss/NRfx_yinsi2.html?type=0";
			LinkRouter.openWebPage(url, activity, "\u7528\u6237\u534f\u8bae");
		} else if (v == privacyMenu) {
			String url = "https://" + AppConfig.getInstance().getDomain() + "/NRpaisss/NRfx_yinsi2.html?type=2";
			LinkRouter.openWebPage(url, activity, "\u9690\u79c1\u653f\u7b56");
		} else if (v == updateMenu) {
			checkAppUpdate();
		} else if (!AccountManager.getInstance(activity).isLogin()) {
			LinkRouter.openLogin(activity);
			return;
		}
		// Reached only when logged in or for the four open targets. The three activity layouts
		// open the same screen with arguments 3, 0 and 2.
		if (v == firstActiveLayout) {
			UsreActiveActivity.start(activity, 3);
		} else if (v == defaultActiveLayout) {
			UsreActiveActivity.start(activity, 0);
		} else if (v == secondActiveLayout) {
			UsreActiveActivity.start(activity, 2);
		} else if (v == missionLayout) {
			// 任务中心
			MissionActivity.start(activity);
		} else if (v == inviteMenu) {
			// 邀请好友
			InviteActivity.start(activity);
		} else if (v == shopMenu) {
			// 跳转到商品链接
			if (shopUrl == null) {
				// shopUrl is set only after a points load with a non-empty shop URL, so a tap
				// before then does nothing.
				return;
			}
			LinkRouter.route(shopUrl, activity);
		}
	}

	/**
	 * 加载数据总量
	 */
	public final void loadTotalCount() {
		if (totalLoader == null) {
			totalLoader = new TotalCountLoader(activity, new LoadCallback() {
				@Override
				public void onSuccess(Object data) {
					setTotalCount((TotalCount) data);
				}

				@Override
				public void error(int code, String message) {

				}

				@Override
				public void finish() {

				}

				public void setTotalCount(TotalCount count) {
					// A null result keeps the previous text; load errors are ignored.
					if (count == null) {
						return;
					}
					// Shows the registered user count and the total read count in one line.
					totalCountView.setText("\u603b\u6ce8\u518c\uff1a" + count.getUserNum() + "  \u603b\u9605\u8bfb\uff1a" + count.getClickNum());
				}
			});
		}
		totalLoader.load();
	}

	/**
	 * 加载当前用户的等级
	 */
	public final void loadUserLevel() {
		if (levelLoader == null) {
			levelLoader = new UserLevelLoader(activity, new LoadCallback() {
				@Override
				public void onSuccess(Object data) {
					setUserLevel((UserLevel) data);
				}

				@Override
				public void error(int code, String message) {
					// A failed level load hides the whole level area.
					levelContainer.setVisibility(View.GONE);
				}

				@Override
				public void finish() {

				}

				public void setUserLevel(UserLevel level) {
					// The icon is loaded only when non-empty, while the name is always set.
					if (!TextUtils.isEmpty(level.getIcon())) {
						ImageLoader.load(activity,
							level.getIcon(), levelIcon, 2131624288, 2131624288);
					}
					levelNameView.setText(level.getName());
				}

			});
		}
		levelLoader.load(null);
	}

	/**
	 * Delivered on the main thread, so refreshUserInfo can touch views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void doUserInfoUpdate(UserInfoEvent liveData) {
		refreshUserInfo();
	}

	@Override
	public void onLoginChanged() {
		super.onLoginChanged();
		// super runs first, then the header is rebuilt from the saved user.
		refreshUserInfo();
	}

	@Override
	public void initData() {
		// Initial loading goes through onLoginChanged so the first load and each later show refresh the
		// user header the same way.
		this.onLoginChanged();
	}

	/**
	 * Reapplies the status bar from statusBarLight, using a different colour resource than the
	 * scroll listener, then refreshes the header.
	 */
	public void updateStatusBarStyle2() {
		if (!statusBarLight) {
			StatusBarUtil.reset(activity);
		} else {
			StatusBarUtil.setColor(activity, 2131100751);
		}
		refreshUserInfo();
	}

}
