/*
 * Runs two searches for the same keyword: one fills the posts section and one the users section,
 * each through its own Listener that builds one plain text row per hit. A section is hidden when
 * its search finds nothing. The no-data view shows when both sections hold no rows. The keyword
 * comes from the arguments at first; onSearch stores a new one and reruns both searches once the
 * requests exist. Tab switches go to the host through TabSwitchListener.
 */
package com.selveno.bdregion.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregion.R;
import com.selveno.bdregion.entity.search.CircleSearchItem;
import com.selveno.bdregion.view.SearchNoData;

import java.util.List;

import router.LinkRouter;
import toast.ToastUtil;
import v4.SearchRequest;

/**
 * The "综合" tab of the search results: the first circle posts and users that match the keyword.
 * "更多" and a post ask the host to switch to the 圈子 (1) or 用户 (4) tab; a user opens that
 * user's page. The keyword comes in the arguments ("text") and then through onSearch.
 */
public class SearchResultFragment extends BaseFragment {
    public static final int TAB_CIRCLE = 1;
    public static final int TAB_USER = 4;

    public String keyword;
    public LinearLayout circleTitle;
    public LinearLayout circleList;
    public LinearLayout userContainer;
    public LinearLayout userList;
    public SearchNoData noData;
    public SearchRequest circleRequest;
    public SearchRequest userRequest;
    public TabSwitchListener tabSwitchListener;

    public static SearchResultFragment newInstance(Bundle args) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setTabSwitchListener(TabSwitchListener tabSwitchListener) {
        this.tabSwitchListener = tabSwitchListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initBundle(Bundle bundle) {
        if (bundle != null) {
            keyword = bundle.getString("text");
        }
    }

    @Override
    public void findViews(View view) {
        circleTitle = view.findViewById(R.id.circle_title);
        circleList = view.findViewById(R.id.circle_list);
        userContainer = view.findViewById(R.id.user_container);
        userList = view.findViewById(R.id.user_list);
        noData = view.findViewById(R.id.no_data);
        // Both "more" links only ask the host for a tab; they do nothing until a TabSwitchListener
        // is set.
        view.findViewById(R.id.more).setOnClickListener(v -> switchTab(TAB_CIRCLE));
        view.findViewById(R.id.user_more).setOnClickListener(v -> switchTab(TAB_USER));
    }

    @Override
    public void initView() {
        circleRequest = new SearchRequest(getActivity(), this, new Listener(true));
        userRequest = new SearchRequest(getActivity(), this, new Listener(false));
    }

    @Override
    public void initData() {
        // Both requests start at page 0 with the current keyword. Each answer replaces its own
        // section's rows, so running this again for a new keyword drops the old rows as the
        // answers arrive.
        circleRequest.load(0, 4, keyword, 0);
        userRequest.load(0, 3, keyword, 3);
    }

    @Override
    public void onSearch(String keyword) {
        this.keyword = keyword;
        // Before initView has made the requests, only the keyword is stored, and the later
        // initData searches with it.
        if (circleRequest != null) {
            initData();
        }
    }

    private void switchTab(int tab) {
        if (tabSwitchListener != null) {
            tabSwitchListener.switchTab(tab);
        }
    }

    /** Fills the posts (circle) or users list with one row per hit. */
    private class Listener implements SearchRequest.Callback {
        private final boolean circle;

        Listener(boolean circle) {
            this.circle = circle;
        }

        @Override
        public void onSuccess(List items, int page) {
            // Clears the section before adding rows. Every hit, post or user, must be a
            // CircleSearchItem or the cast throws.
            LinearLayout list = circle ? circleList : userList;
            list.removeAllViews();
            for (Object o : items) {
                CircleSearchItem item = (CircleSearchItem) o;
                TextView row = new TextView(getActivity());
                row.setText(item.getObjTitle());
                row.setTextSize(15);
                // setPadding takes pixels, and setTextSize with no unit takes sp.
                row.setPadding(0, 12, 0, 12);
                // A post row opens the 圈子 tab instead of the post; a user row opens the page of
                // the hit's objId.
                row.setOnClickListener(v -> {
                    if (circle) {
                        switchTab(TAB_CIRCLE);
                    } else {
                        LinkRouter.openUserPage(v.getContext(), item.getObjId());
                    }
                });
                list.addView(row);
            }
            int shown = items.isEmpty() ? View.GONE : View.VISIBLE;
            if (circle) {
                circleTitle.setVisibility(shown);
                circleList.setVisibility(shown);
            } else {
                userContainer.setVisibility(shown);
            }
            // Counts the rows of both sections, whichever answer arrives first. For example, posts
            // 0 and users 2 hides the posts section and the no-data view; only 0 and 0 shows it.
            noData.setVisibility(circleList.getChildCount() + userList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void error(int code, String msg) {
            ToastUtil.show(msg);
        }

        @Override
        public void finish() {
        }
    }

    public interface TabSwitchListener {
        /** selectId is the tab's place among 综合, 圈子, 直播, 回看, 用户. */
        void switchTab(int selectId);
    }
}
