/*
 * Loads a channel's Page first, then chooses between two displays: a child fragment for city,
 * album and media pages, or a refreshable screen of elements above a paged article list.
 * initBundle reads the channel id, initView builds the adapter and both loaders, and initData asks
 * PageLoader for the page. Every PageLoader outcome, including empty and error, ends in
 * showChannel. For ordinary channels, showChannel starts autoRefresh; onRefresh resets paging and
 * reloads the elements and the first page, and onLoadMore asks for the next page.
 */
package com.selveno.bdarticles.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdarticles.R;
import com.selveno.bdarticles.adapter.ArticleAdapter;
import com.selveno.bdarticles.entity.MediaTypeGroup;
import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdbase.fragment.ElementBaseFragment;
import com.selveno.bdelements.entity.Page;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import c2.ElementLoader;
import element.ElementViewBuilder;
import json.GsonHolder;
import loader.ArticleLoader;
import loader.PageLoader;
import toast.ToastUtil;

/**
 * The page of one channel tab (argument "id": the channel, which is also its page). The channel's
 * page says what it is: the local city page (type 2), albums (3, settings {"ids"}) or media
 * accounts (4, settings {"groups", "isArea"}) show that page; any other channel shows its
 * elements (built by the element factory) above its articles, ten at a time as the list is pulled
 * up.
 */
public class ArticleWithElementFragment extends ElementBaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Page.type values that swap in a child fragment. Any other value, as well as a null page or
     * type, counts as an ordinary channel.
     */
    public static final int PAGE_CITY = 2;
    public static final int PAGE_ALBUM = 3;
    public static final int PAGE_MEDIA = 4;

    public int channelId;
    /**
     * The next page index to request, starting at 0. It increases only when a request returns
     * articles.
     */
    public int page = 0;
    /**
     * The number of articles per request. A reply shorter than this also ends load-more.
     */
    public final int pageSize = 10;
    public CustomSmartRefreshLayout refreshLayout;
    public LinearLayout elementContainer;
    public RecyclerView articleList;
    public FrameLayout pageContainer;
    public ArticleAdapter adapter;
    public ArticleLoader articleLoader;
    public ElementLoader elementLoader;
    /** The page shown instead of the articles, when the channel is one. */
    public BaseFragment channelPage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article_with_element;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without arguments, channelId stays 0.
        if (bundle != null) {
            channelId = bundle.getInt("id");
        }
    }

    @Override
    public void findViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh);
        elementContainer = view.findViewById(R.id.element_container);
        articleList = view.findViewById(R.id.artlist);
        pageContainer = view.findViewById(R.id.page_container);
    }

    @Override
    public void initView() {
        adapter = new ArticleAdapter(new ArrayList<>(), activity, true, true);
        articleList.setLayoutManager(new LinearLayoutManager(activity));
        articleList.setNestedScrollingEnabled(false);
        articleList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        articleLoader = new ArticleLoader(new ArticleLoader.Callback() {
            @Override
            public void onSuccess(List articles) {
                // A null or empty reply leaves both page and the list unchanged.
                if (articles != null && !articles.isEmpty()) {
                    adapter.addAll(articles);
                    page++;
                }
                // For example, a reply of 10 articles keeps load-more on, while 7 articles, none
                // or null switch it off.
                refreshLayout.setNoMoreData(articles == null || articles.size() < pageSize);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {
                // Both the refresh and the load-more indicators are ended, since this loader
                // serves both gestures.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, this, activity);
        elementLoader = new ElementLoader(0, activity, new ElementLoader.ElementCallback() {
            @Override
            public void onLoaded(List<Element> elements) {
                showElements(elements);
            }

            @Override
            public void onEmpty() {
                // Removes elements left over from an earlier refresh when the channel now has
                // none.
                elementContainer.removeAllViews();
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {
            }
        });
    }

    @Override
    public void initData() {
        new PageLoader(activity, this, new PageLoader.PageCallback() {
            @Override
            public void onSuccess(Page channel) {
                showChannel(channel);
            }

            @Override
            public void onEmpty() {
                // An empty page falls back to the ordinary element-and-article display.
                showChannel(null);
            }

            @Override
            public void error(int code, String message) {
                // A failed page request also falls back to the ordinary display, without a toast.
                showChannel(null);
            }
        }).load(channelId);
    }

    /** The channel's own page when it is one, else its elements and articles. */
    public void showChannel(Page channel) {
        // A null page or a null type becomes 0, the ordinary branch, so channel is dereferenced
        // only in the three special branches, where it is non-null.
        int type = channel == null || channel.getType() == null ? 0 : channel.getType();
        Bundle args = new Bundle();
        if (type == PAGE_CITY) {
            // City and album pages receive the raw config string under "arguments".
            args.putString("arguments", channel.getConfig());
            channelPage = CityFragment.newInstance(args);
        } else if (type == PAGE_ALBUM) {
            args.putString("arguments", channel.getConfig());
            channelPage = AlbumFragment.newInstance(args);
        } else if (type == PAGE_MEDIA) {
            // The media config must be a JSON object. Its "groups" array is parsed into
            // MediaTypeGroup objects, which putParcelableArrayList requires to be Parcelable.
            JsonObject settings = JsonParser.parseString(channel.getConfig()).getAsJsonObject();
            ArrayList<MediaTypeGroup> groups = GsonHolder.getInstance().getGson().fromJson(settings.get("groups"),
                    new TypeToken<ArrayList<MediaTypeGroup>>() {
                    }.getType());
            args.putParcelableArrayList("groups", groups);
            // isArea defaults to true when the key is absent; a present value is read as a
            // boolean.
            args.putBoolean("isArea", !settings.has("isArea") || settings.get("isArea").getAsBoolean());
            channelPage = new AllMediaFragment();
            channelPage.setArguments(args);
        } else {
            // Ordinary channels stop here. autoRefresh fires onRefresh, which loads the elements
            // and the first article page.
            refreshLayout.autoRefresh();
            return;
        }
        // The child page receives this fragment's pollTask.
        channelPage.setPollTask(pollTask);
        // The refresh layout and the page container swap visibility, so only the child page shows.
        refreshLayout.setVisibility(View.GONE);
        pageContainer.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the transaction commit even after the state was saved,
        // which matters because the page reply can arrive late. Such a commit is not kept if the
        // state is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.page_container, channelPage).commitAllowingStateLoss();
    }

    private void showElements(List<Element> elements) {
        elementContainer.removeAllViews();
        for (Element element : elements) {
            // An element the factory cannot build is skipped together with its header and footer.
            // When no factory is set, every element is skipped.
            View content = elementFactory == null ? null : elementFactory.createView(element, activity, elementContainer);
            if (content == null) {
                continue;
            }
            // Headers and footers are optional; a null one adds nothing.
            View header = ElementViewBuilder.buildHeader(element, activity);
            View footer = ElementViewBuilder.buildFooter(element, activity);
            if (header != null) {
                elementContainer.addView(header);
            }
            elementContainer.addView(content);
            if (footer != null) {
                elementContainer.addView(footer);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // page is reset and the list cleared before the requests go out, so the first reply starts
        // a new list. The elements are reloaded on every refresh.
        page = 0;
        adapter.clear();
        elementLoader.load(channelId);
        articleLoader.loadColumn(channelId, page, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Requests the page index that was advanced by the last non-empty reply.
        articleLoader.loadColumn(channelId, page, pageSize);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Visibility changes are forwarded to the child page, when one is shown.
        if (channelPage != null) {
            channelPage.onVisibilityChanged(visible);
        }
    }
}
