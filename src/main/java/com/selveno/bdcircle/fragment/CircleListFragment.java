/*
 * Shows one circle's themes as a paged list with pull-to-refresh. The listType argument chooses
 * the layout, adapter and data request: types 3 and 5 use a single-column invitation list with an
 * optional cover image, and every other type uses a two-column staggered grid. Refresh and
 * load-more both call loadThemes, which reads the shared pageIndex; the ListLoader callback
 * replaces or appends adapter data and advances pageIndex. Item actions go to an ActionPresenter,
 * whose results are posted over EventBus and received back by the subscriber methods here, so each
 * registered list updates the same item. A background scheduler and the scroll listener both
 * report to the inherited pollTask, depending on how long the list has been idle.
 */
package com.selveno.bdcircle.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import b2.PublishSuccessEvent;

import c2.ActionPresenter;
import c2.CircleDetailLoader;
import c2.ListLoader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdbase.fragment.CheckLoginFragment;
import com.selveno.bdcircle.R;
import com.selveno.bdcircle.activity.CircleArtDetailsActivity;
import com.selveno.bdcircle.activity.CircleVideoActivity;
import com.selveno.bdcircle.activity.ImageWatchActivity;
import com.selveno.bdcircle.adapter.CircleInvitationThemeListAdapter;
import com.selveno.bdcircle.adapter.CircleThemeAdapter;
import com.selveno.bdcircle.adapter.CircleThemeListAdapter;
import com.selveno.bdcircle.entity.CircleDetail;
import com.selveno.bdcircle.entity.CircleTheme;
import com.selveno.bdcircle.views.CommentReplyView;
import com.selveno.bdintegral.entity.IntegralConfig;
import com.selveno.bdintegral.data.IntegralRepository;
import com.selveno.bdviews.adapter.animator.NoAlphaItemAnimator;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import g2.ListLoadCallback;
import g2.LoadCallback;

import toast.ToastUtil;
import app.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.ApproveEvent;
import event.CommentEvent;
import event.DeleteEvent;

import display.DisplayUtils;

import integral.IntegralTracker;

public class CircleListFragment extends CheckLoginFragment implements OnRefreshListener, OnLoadMoreListener {
	private static final String ARG_ID = "id";
	private static final String ARG_TYPE = "listType";
	private static final String ARG_COVER = "cover";
	private static final String ARG_SHOW_COVER = "showCover";

	private CustomSmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private CircleThemeAdapter themeAdapter;

	/**
	 * Next page to request, starting at 1. It is reset to 1 on refresh and advanced only after a
	 * non-empty page arrives, so a load-more that returns nothing asks for the same page again
	 * next time.
	 */
	private int pageIndex = 1;
	/**
	 * Fixed at 10; also used when onItemClick computes the page total for list types 0 to 2.
	 */
	private int pageSize = 10;

	private String listId;
	private int listType;
	private String coverUrl;
	private boolean showCover;

	private List<IntegralConfig> integralConfigs;

	private ListLoader listLoader;
	private ActionPresenter actionPresenter;

	private CommentReplyView commentReplyView;
	private CornerImageView coverImage;

	/**
	 * Written on the main thread by the scroll listener and read once a second by the scheduler
	 * thread to tell whether the list has been idle for more than 2000 ms.
	 */
	private long lastScrollTime;
	private ScheduledExecutorService autoRefreshExecutor;

	/**
	 * Packs the four values into the arguments bundle that initBundle reads back. The type chooses
	 * the layout and request in initData and loadThemes. The id is passed to the loader. The cover
	 * is an image URL; when it is null and showCover is set, the cover is fetched through
	 * loadCircleDetail.
	 */
	public static CircleListFragment newInstance(int type, String id, String cover, boolean showCover) {
		Bundle args = new Bundle();
		args.putInt(ARG_TYPE, type);
		args.putString(ARG_ID, id);
		args.putString(ARG_COVER, cover);
		args.putBoolean(ARG_SHOW_COVER, showCover);

		CircleListFragment fragment = new CircleListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.bdcircle_fragment_circle_list;
	}

	@Override
	public void initBundle(Bundle bundle) {
		// Missing keys fall back to listType 0 and showCover false; with no bundle at all the
		// fields keep null, 0 and false.
		if (bundle != null) {
			listId = bundle.getString(ARG_ID);
			listType = bundle.getInt(ARG_TYPE, 0);
			coverUrl = bundle.getString(ARG_COVER);
			showCover = bundle.getBoolean(ARG_SHOW_COVER, false);
		}
	}

	@Override
	public void findViews(View parent) {
		refreshLayout = parent.findViewById(R.id.circle_refresh);
		recyclerView = parent.findViewById(R.id.circle_list);
		coverImage = parent.findViewById(R.id.circle_cover);

		recyclerView.setItemAnimator(new NoAlphaItemAnimator());
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		// The check stops a second register if initData runs again, because EventBus throws when a
		// subscriber is registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		IntegralRepository repository = new IntegralRepository(activity);
		repository.loadList(8, new IntegralRepository.ListCallback() {
			@Override
			public void onLoaded(List list) {
				// Kept for onSuccess below; until this arrives, or if it fails, approvals are
				// posted without integral tracking.
				integralConfigs = list;
			}

			@Override
			public void error() {

			}
		});

		listLoader = new ListLoader(activity, new ListLoadCallback() {
			@Override
			public void onLoaded(List list) {
				if (themeAdapter != null) {
					// pageIndex still holds the page that was requested, so 1 means a refresh that
					// replaces the data and any higher page appends.
					if (pageIndex == 1) {
						themeAdapter.setData(list);
					} else {
						themeAdapter.addData(list);
					}

					// Advancing only on a non-empty result keeps load-more asking for the same
					// page until it returns items.
					if (list != null && !list.isEmpty()) {
						pageIndex++;
					}
				}
			}

			@Override
			public void error(int code, String err) {
				ToastUtil.show(err);
			}

			@Override
			public void finish() {
				// Both are finished because one callback serves refresh, load-more and the direct
				// loadThemes call made when a cover is shown.
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
			}
		});


		actionPresenter = new ActionPresenter(activity, new ActionPresenter.ActionListener() {

			@Override
			public void onLike(String id, boolean like) {

			}

			@Override
			public void onFollow(String id, boolean follow) {

			}

			@Override
			public void onDelete(String id) {
				// Posted instead of applied directly so that doDeleteSuccessEvent removes the item
				// from this list and from every other registered list.
				EventBus.getDefault().post(new DeleteEvent(id));
			}

			@Override
			public void onSuccess(String actionID, String userID, boolean approve) {
				EventBus.getDefault().post(
						new ApproveEvent(approve, actionID));

				// Each loaded config is tracked once per successful approval with the action and
				// user ids; when configs are null or empty, nothing is tracked.
				if (integralConfigs != null && !integralConfigs.isEmpty()) {
					for (IntegralConfig config : integralConfigs) {
						IntegralTracker.track(activity, config.getId(), actionID, userID);
					}
				}
			}

			@Override
			public void error(int code, String err) {
				ToastUtil.show(err);
			}
		});

		commentReplyView = new CommentReplyView(activity);

		// Types 3 and 5 get the linear invitation layout with the cover; every other value falls
		// through to the grid branch.
		switch (listType) {
			case 3:
			case 5:

				if (showCover) {
					// Height is 36% of the screen width minus 24dp. For example, on a 1080px
					// screen at density 3 this gives (1080 - 72) * 0.36 = 362.88, truncated to
					// 362px.
					coverImage.getLayoutParams().height =
							(int) ((DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 24)) * 0.36);

					// With no URL passed in, the cover is fetched from the circle detail for
					// listId; an error there hides the image.
					if (coverUrl == null) {
						loadCircleDetail();
					} else {
						ImageLoader.load(activity, coverUrl, coverImage, com.selveno.bdbase.R.mipmap.pic_loading,
								com.selveno.bdbase.R.mipmap.pic_loading);
					}
				} else {
					coverImage.setVisibility(View.GONE);
				}

				recyclerView.setLayoutManager(new LinearLayoutManager(activity));
				themeAdapter = new CircleInvitationThemeListAdapter(activity,
						new CircleInvitationThemeListAdapter.OnInvitationActionListener() {
					@Override
					public void onPraise(String themeId, String userId, boolean praise) {
						//点赞帖子
						actionPresenter.praise(themeId, userId, praise);
					}

					@Override
					public void onDelete(String id, String userId) {
						//确认删除，包括删除二次弹窗
						new MyAlertDialog.Builder(activity)
								.setTitle("提示")
								.setMessage("确定删除该内容？")
								.setConfirmButton("删除", new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										// Runs only after the user confirms; the presenter's
										// onDelete then posts the DeleteEvent that removes the
										// row.
										actionPresenter.delete(id, userId);
									}
								}).setCancelButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
							}
						}).create().show();

					}
					@Override
					public void onItemClick(CircleTheme theme) {
						//跳转帖子详情
						CircleVideoActivity.startDetail(activity, theme.getId(), theme.getDivcol());
					}

					@Override
					public void onComment(String userName, String themeId) {
						//评论作品
						commentReplyView.setTarget(userName, themeId);
						if (!commentReplyView.isShowing()) {
							commentReplyView.show();
						}
					}

					@Override
					public void onImageClick(List images, int position) {
						//图片点击事件
						ImageWatchActivity.start(activity, (ArrayList) images, position);
					}

				});
				break;
			default:

				coverImage.setVisibility(View.GONE);

				// The grid has two vertical columns; item spacing comes from the decoration, and
				// the list adds 7.5dp of its own padding on the left and right.
				recyclerView.addItemDecoration(new SpaceItemDecoration(15));
				recyclerView.setPadding(DisplayUtils.dp2px(activity, 7.5f), 0,
						DisplayUtils.dp2px(activity, 7.5f), 0);
				recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

				themeAdapter = new CircleThemeListAdapter(activity, true,
						new CircleThemeListAdapter.OnThemeActionListener() {
					@Override
					public void onPraise(String themeId, String userId, boolean praise) {
						//点赞帖子
						actionPresenter.praise(themeId, userId, praise);
					}

					@Override
					public void onItemClick(CircleTheme theme) {
						//跳转播放视频页面
						if (theme.getType() == 2) {

							switch (listType) {
								case 0:
								case 1:
								case 2:
									ArrayList<CircleTheme> list = themeAdapter.getAllThemes();
									// total is one more than the number of pages the loaded items
									// fill, counting a partial page as full. For example, 20 items
									// give 20/10 + 1 = 3 and 25 items give 25/10 + 2 = 4. This
									// branch passes 6 as the last argument, where types 4 and 6
									// pass pageSize.
									int total = list.size() % pageSize == 0 ?
											list.size() / pageSize + 1 : list.size() / pageSize + 2;

									CircleVideoActivity.startList(activity, listId, listType,
											list, list.indexOf(theme), total, 6);
									break;
								case 4:
								case 6:
									// These types pass getThemes instead of getAllThemes, along
									// with the fragment's own pageIndex, which already points at
									// the next page to load.
									ArrayList<CircleTheme> themes = themeAdapter.getThemes();
									CircleVideoActivity.startList(activity, listId, listType,
											themes, themes.indexOf(theme), pageIndex, pageSize);
									break;
							}

							return;
						}

						//进入文章详情
						CircleArtDetailsActivity.start(activity, theme.getId(),
								theme.getDivcol());
					}
				});

				break;
		}

		// Listeners are attached before the first autoRefresh below, so that call reaches
		// onRefresh and loads page 1.
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		recyclerView.setAdapter(themeAdapter);

		// With a cover, page 1 is loaded directly without the refresh header; pageIndex is still 1
		// from its initializer.
		if (showCover) {
			loadThemes();
		} else {
			refreshLayout.autoRefresh();
		}
		lastScrollTime = System.currentTimeMillis();

		// A one-thread scheduler: the first run comes after 1 s, then each later run 1 s after the
		// previous one ends. It runs off the main thread, only reads lastScrollTime, and is shut
		// down in onDestroy.
		autoRefreshExecutor = Executors.newScheduledThreadPool(1);
		autoRefreshExecutor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				//停止滚动超过2秒后通知
				long current = System.currentTimeMillis();
				// While the list keeps scrolling this stays false, so only the scroll listener's
				// poll(true) calls happen; pollTask is inherited and checked for null on every
				// tick.
				if (current - lastScrollTime > 2000 && pollTask != null) {
					pollTask.poll(false, CircleListFragment.this);
				}
			}
		}, 1, 1, TimeUnit.SECONDS);

		recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			@Override
			public void onScrollChange(View view, int i, int i1, int i2, int i3) {
				// Every scroll change restarts the 2000 ms idle window and reports poll(true)
				// right away.
				lastScrollTime = System.currentTimeMillis();

				if (pollTask != null) {
					pollTask.poll(true, CircleListFragment.this);
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register in initData; after this no delete, comment, publish or approve
		// events reach the adapter.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		if (autoRefreshExecutor != null) {
			// No further ticks run after shutdown, so pollTask is not polled for a destroyed
			// fragment.
			autoRefreshExecutor.shutdown();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void doDeleteSuccessEvent(DeleteEvent event) {
		if (themeAdapter != null) {
			themeAdapter.removeById(event.getId());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void doCommentSuccessEvent(CommentEvent event) {
		if (themeAdapter != null) {
			// Comment updates apply only to the invitation layout; the grid adapter does not
			// receive this event.
			if (themeAdapter instanceof CircleInvitationThemeListAdapter) {
				((CircleInvitationThemeListAdapter) themeAdapter).onCommentSuccess(event.getId());
			}
		}
	}

	//监听发布成功
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void doPubSuccessEvent(PublishSuccessEvent event) {
		// A null id is ignored. List type 0 reloads for any published id; other types reload only
		// when the id equals this fragment's listId.
		if (event.getId() == null ||
				(listType != 0 && !event.getId().equals(listId))) {
			return;
		}

		//重新加载列表
		refreshLayout.autoRefresh();
	}

	//监听点赞成功
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDoApproveEvent(ApproveEvent event) {
		if (themeAdapter != null) {
			// Applies approvals posted by any list's ActionPresenter, including this fragment's
			// own onSuccess.
			themeAdapter.updateApprove(event.getId(), event.getType());
		}
	}

	// Renamed from onStatusBarChanged; that it is the large-screen hook is a guess.
	@Override
	public void onLargeScreen() {
		if (themeAdapter != null && activity != null) {
			int width = DisplayUtils.getScreenWidth(activity);
			// The screen width is passed to setWidth here, as onNormalScreen does.
			themeAdapter.setWidth(width);
		}
	}

	@Override
	public void onNormalScreen() {
		if (themeAdapter != null && activity != null) {
			int width = DisplayUtils.getScreenWidth(activity);
			themeAdapter.setWidth(width);
		}
	}

	@Override
	public void onLoginChanged() {
		super.onLoginChanged();
		// Each time the fragment becomes visible it reloads; when a cover is shown pageIndex is
		// reset first, so that path requests page 1.
		if (showCover) {
			pageIndex = 1;
			loadThemes();
		} else if (refreshLayout != null) {
			refreshLayout.autoRefresh();
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Refresh restarts paging: loadThemes then requests page 1, and onLoaded replaces the
		// adapter data.
		pageIndex = 1;
		loadThemes();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// Load-more reuses the current pageIndex, which the last non-empty result has already
		// advanced.
		loadThemes();
	}

	private void loadThemes() {
		// Each list type maps to one loader request; a listType outside 0 to 6 sends no request.
		switch (listType) {
			case 0:
				listLoader.loadCircles(pageIndex, pageSize, listId);
				break;
			case 1:
				listLoader.loadHotCircles(pageIndex, pageSize);
				break;
			case 2:
				listLoader.loadNewCircles(pageIndex, pageSize);
				break;
			case 3:
			case 4:
				listLoader.loadCirclesByTab(listId, pageIndex, pageSize);
				break;
			case 5:
				// Types 5 and 6 share the filtered request and differ only in the filter string
				// passed.
				listLoader.loadFilteredCircles(pageIndex, pageSize, listId, "0,1");
				break;
			case 6:
				listLoader.loadFilteredCircles(pageIndex, pageSize, listId, "2");
				break;
		}
	}

	private void loadCircleDetail() {
		// A new loader is created on each call; onLoaded loads the detail's cover into the image,
		// and error hides the cover view.
		CircleDetailLoader loader = new CircleDetailLoader(activity, new LoadCallback<CircleDetail>() {
			@Override
			public void onLoaded(CircleDetail detail) {
				onDetail(detail);
			}

			@Override
			public void error(int code, String err) {
				coverImage.setVisibility(View.GONE);
			}

			@Override
			public void finish() {

			}

			private void onDetail(CircleDetail detail) {
				ImageLoader.load(activity, detail.getCover(), coverImage, com.selveno.bdbase.R.mipmap.pic_loading,
						com.selveno.bdbase.R.mipmap.pic_loading);
			}
		});
		loader.load(listId);
	}

}
