/*
 * Builds the circle home screen: a title bar, a column of element views and a tab pager, filled by
 * two independent requests started at the end of initData. ElementLoader results are drawn by
 * renderElements, and its finish hides the loading view. PageLoader results go to buildTabs, which
 * reads tab definitions from the page config JSON and creates one child fragment per tab.
 * Visibility changes are forwarded to those child fragments, and a one-thread scheduler and the
 * nested scroll listener report to the inherited pollTask depending on whether the page scrolled
 * within the last 1000 ms.
 */
package com.selveno.bdcircle.fragment;

import config.AppConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import c2.ElementLoader;
import c2.PageLoader;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdbase.fragment.BlankFragment;
import com.selveno.bdcircle.R;
import com.selveno.bdcircle.entity.CircleTab;
import com.selveno.bdcircle.entity.Page;
import com.selveno.bdcircle.views.CircleTitleView;
import com.selveno.bdviews.adapter.QuickFragmentPageAdapter;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.others.NestedScrollLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import toast.ToastUtil;

import statusbar.StatusBarUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import json.GsonHolder;

import m1.ElementViewFactory;
import m1.FragmentFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleMainFragment extends BaseFragment implements NestedScrollLayout.OnScrollChangeListener {
	private NestedScrollLayout scrollLayout;
	private CircleTitleView titleView;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private LinearLayout elementsContainer;

	/**
	 * Null until buildTabs runs; kept the same length and order as the tab titles handed to the
	 * pager adapter.
	 */
	private List<BaseFragment> tabFragments;

	/**
	 * Set on every nested scroll change and read by the scheduler thread once a second.
	 */
	private long lastScrollTime;

	private ElementLoader elementLoader;
	private PageLoader pageLoader;

	private ElementViewFactory elementViewFactory;

	private ScheduledExecutorService pollingExecutor;

	private LoadingView loadingView;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_circle_main;
	}

	@Override
	public void initBundle(Bundle bundle) {

	}

	@Override
	public void findViews(View parent) {
		StatusBarUtil.setStatusBarColor(activity, com.selveno.bdviews.R.color.trans_0);
		StatusBarUtil.setDarkText(activity);
		elementsContainer = parent.findViewById(R.id.elements);
		tabLayout = parent.findViewById(R.id.tab);
		loadingView = parent.findViewById(R.id.loading);
		scrollLayout = parent.findViewById(R.id.scroll);
		viewPager = parent.findViewById(R.id.view_pager);
		titleView = parent.findViewById(R.id.title_view);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		titleView.reset();
		titleView.setTitle("圈子");

		if (AppConfig.getInstance().getMode() == 0) {
			titleView.hideStatus();
		}

		// Keeps up to three pages on each side of the current one alive, so tab fragments are not
		// destroyed when switching between nearby tabs.
		viewPager.setOffscreenPageLimit(3);

		lastScrollTime = System.currentTimeMillis();

		pollingExecutor = Executors.newScheduledThreadPool(1);
		pollingExecutor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				long current = System.currentTimeMillis();
				// After more than 1000 ms without a scroll change, every tick sends poll(false)
				// until the next scroll.
				if (current - lastScrollTime > 1000 && pollTask != null) {
					pollTask.poll(false, CircleMainFragment.this);
				}
			}
		}, 1, 1, TimeUnit.SECONDS);

		scrollLayout.setListener(this);

		elementViewFactory = new ElementViewFactory();

		elementLoader = new ElementLoader(0, activity, new ElementLoader.ElementCallback() {
			@Override
			public void onLoaded(List<Element> data) {
				renderElements(data);
			}

			@Override
			public void onEmpty() {

			}

			@Override
			public void error(int errorCode, String errorMsg) {
				ToastUtil.show(errorMsg);
			}

			@Override
			public void finish() {
				// Only the element request hides the loading view; the page request has no finish
				// step, so building the tabs does not affect it.
				if (loadingView.getVisibility() == View.VISIBLE) {
					loadingView.hide();
				}
			}
		});

		pageLoader = new PageLoader(activity, new PageLoader.PageCallback() {

			@Override
			public void onStart() {
			}

			@Override
			public void onEmpty() {

			}

			@Override
			public void onLoaded(Page data) {
				buildTabs(data);
			}

			@Override
			public void error(int errorCode, String errorMsg) {
			}
		});

		// The two requests run independently, so the elements and the tabs can appear in either
		// order.
		elementLoader.load(3);
		pageLoader.load(3);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (tabFragments != null) {
			// Forwarded to every tab fragment, not only the selected one; before buildTabs has run
			// there is nothing to forward.
			for (BaseFragment item : tabFragments) {
				item.onVisibilityChanged(visible);
			}
		}
	}

	@Override
	public void onPageResume() {
		if (titleView != null) {
			titleView.refresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (pollingExecutor != null) {
			pollingExecutor.shutdown();
		}
	}

	@Override
	public void onScrollChange(View view, int i, int i1, int i2, int i3) {
		lastScrollTime = System.currentTimeMillis();

		if (pollTask != null) {
			pollTask.poll(true, this);
		}
	}

	private void buildTabs(Page page) {
		String config = page.getConfig();
		JSONObject configJson = null;
		List<CircleTab> tabs = null;

		Type listType = new TypeToken<List<CircleTab>>() {
		}.getType();

		// A config that is not valid JSON leaves configJson null, so no tabs are built; a valid
		// config without "tag" builds an empty pager.
		try {
			configJson = new JSONObject(config);
			if (configJson.has("tag")) {
				tabs = GsonHolder.getInstance().getGson().fromJson(configJson.getString("tag"), listType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (configJson == null) {
			return;
		}

		if (tabs == null) {
			tabs = new ArrayList<>();
		}

		tabFragments = new ArrayList<>();
		String[] titles = new String[tabs.size()];
		// Tab ids other than 2, 3 and 4 get a blank fragment, so titles and tabFragments keep
		// the same length.
		for (int i = 0; i < tabs.size(); i++) {
			CircleTab tab = tabs.get(i);
			titles[i] = tab.getName();

			// Without a creator, every tab becomes a blank fragment, keeping the tab count equal
			// to the number of titles.
			FragmentFactory.FragmentCreator creator = FragmentFactory.getInstance().getCreator();
			if (creator != null) {
				// Tab id 3 creates list type 0 using the config's "ids" value; if "ids" is
				// missing, a blank fragment is added for that tab.
				if (tab.getId() == 3) {
					try {
						tabFragments.add(creator.create(0, configJson.getString("ids"), null, false));
					} catch (JSONException e) {
						tabFragments.add(new BlankFragment());
					}
				} else if (tab.getId() == 2) {
					// Tab id 2 asks the creator for type 1 and tab id 4 for type 2, both with no
					// id or cover and with the last flag false.
					tabFragments.add(creator.create(1, null, null, false));
				} else if (tab.getId() == 4) {
					tabFragments.add(creator.create(2, null, null, false));
				} else {
					tabFragments.add(new BlankFragment());
				}
			} else {
				tabFragments.add(new BlankFragment());
			}
		}

		// A new adapter replaces the old one on each call, and setupWithViewPager fills the tabs
		// from it, so it has to follow setAdapter.
		QuickFragmentPageAdapter adapter = new QuickFragmentPageAdapter(getChildFragmentManager(), tabFragments, titles);
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);
	}

	private void renderElements(List<Element> elements) {
		// Clearing first makes each load replace the element views instead of adding to them. Only
		// elements with elementid 1 produce a view, and null elements or null views are skipped.
		elementsContainer.removeAllViews();

		for (Element element : elements) {
			if (element == null) {
				continue;
			}

			if (element.getElementid() == 1) {

				View v = elementViewFactory.createView(element, activity, elementsContainer);
				if (v == null) {
					continue;
				}

				elementsContainer.addView(v);
			}
		}

		elementsContainer.setFocusable(true);
		elementsContainer.setFocusableInTouchMode(true);
		elementsContainer.requestFocus();
	}
}
