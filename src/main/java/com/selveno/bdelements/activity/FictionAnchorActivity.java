/*
 * Screen that loads a page's config through PageLoader, parses it as a JSON array of channels, and
 * shows one fragment tab per channel in a ViewPager. initLayout finds the views and must run
 * before initView, which wires the home and back buttons and starts loadChannels. On success the
 * parsed list replaces channels. setupTabs then builds the fragments through FragmentRouter's
 * provider, binds them and the channel names to the pager, and gives each tab a custom view.
 * Either button closes the screen.
 */
package com.selveno.bdelements.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdelements.ElementConfig;
import com.selveno.bdelements.R;
import com.selveno.bdarticles.entity.Channel;
import com.selveno.bdelements.entity.Page;
import com.selveno.bdelements.view.FictionAnchorView;
import com.selveno.bdviews.adapter.QuickFragmentPageAdapter;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.viewpager.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import toast.ToastUtil;

import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import app.fragment.FragmentRouter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import loader.PageLoader;

public class FictionAnchorActivity extends BaseActivity implements View.OnClickListener {

    public FictionAnchorView anchorView;

    public BaseImageView backButton;

    public ImageView homeButton;

    public TabLayout tabLayout;

    public CustomViewPager viewPager;

    public LinearLayout pageContainer;

    /**
     * Replaced on each successful load. Entries without a channelid are skipped, so the list can
     * be shorter than the JSON array.
     */
    public List<Channel> channels;

    public List fragments;

    public QuickFragmentPageAdapter pagerAdapter;

    public PageLoader channelLoader;

    @Override
    public void checkLogin() {

    }

    /**
     * Starts the screen with no extras; none are needed, because initView fetches everything the
     * screen shows.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FictionAnchorActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        homeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        loadChannels();
    }

    @Override
    public void initLayout() {
        // 状态栏
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);

        // 设置布局
        setContentView(R.layout.activity_fiction_anchor);
        backButton = findViewById(R.id.fa_top_back);
        homeButton = findViewById(R.id.fa_home);
        tabLayout = findViewById(R.id.fa_tab);
        viewPager = findViewById(R.id.fa_pager);
        anchorView = findViewById(R.id.fiction_anchor);
        pageContainer = findViewById(R.id.page_container);
        // The views are looked up only after setContentView, since findViewById would return null
        // before the layout is set.
        anchorView.init();
        backButton.setImageBitmap(ElementConfig.getInstance().getBackIcon());
    }

    @Override
    public void onUnfolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    /**
     * The loader is created once and reused, so calling this again only repeats load on the same
     * callback.
     */
    public final void loadChannels() {

        if (channelLoader == null) {
            channelLoader = new PageLoader(this, this, new PageLoader.PageCallback() {
                @Override
                public void onSuccess(Page page) {
                    String config = page.getConfig();
                    if (config != null) {
                        try {
                            // A JSONException anywhere, such as a missing show_name on an entry
                            // that has a channelid, abandons the parse. In that case channels
                            // keeps the entries read so far and setupTabs is not called.
                            JSONArray array = new JSONArray(config);
                            channels = new ArrayList<Channel>();
                            for (int i = 0; i < array.length(); ++i) {
                                Channel channel = new Channel();
                                JSONObject jsonObject = array.getJSONObject(i);
                                if (jsonObject.has("channelid")) {
                                    channel.setColumnId(jsonObject.getInt("channelid"));
                                    channel.setColumnName(jsonObject.getString("show_name"));
                                    // channel_type defaults to 1 when absent; in setupTabs, type 4
                                    // selects the special channel fragment.
                                    if (jsonObject.has("channel_type")) {
                                        channel.setType(jsonObject.getInt("channel_type"));
                                    } else {
                                        channel.setType(1);
                                    }
                                    channels.add(channel);
                                }
                            }
                            setupTabs();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void error(int requestCode, String errMsg) {
                    // Load errors only show the message; channels and tabs are left as they were.
                    ToastUtil.show(errMsg);
                }

                @Override
                public void onEmpty() {

                }
            });
        }

        channelLoader.load(-3);
    }

    /**
     * Does nothing when no channels were parsed, leaving the pager without an adapter.
     */
    private void setupTabs() {
        int count = channels.size();
        if (count > 0) {
            fragments = new ArrayList();
            String[] channelNameList = new String[count];
            Channel channel;
            for (int i = 0; i < count; ++i) {
                channel = channels.get(i);
                channelNameList[i] = channel.getColumnName();
                FragmentRouter.Provider provider = FragmentRouter.getInstance().getProvider();
                // When no provider is registered, no fragment is added for that channel, though
                // its name is still put in channelNameList.
                if (provider != null) {
                    if (channel.getType() == 4) {
                        Bundle args = new Bundle();
                        args.putInt("channelid", channel.getColumnId());
                        fragments.add(provider.createSpecialChannelFragment(args));
                    } else {
                        Bundle args = new Bundle();
                        args.putInt("channelid", channel.getColumnId());
                        fragments.add(provider.createChannelFragment(args));
                    }
                }
            }
            pagerAdapter = new QuickFragmentPageAdapter(getSupportFragmentManager(), fragments, channelNameList);
            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager creates the tabs from the adapter, so custom views can only be
            // attached afterwards; getTabAt may return null, which is checked.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < count; ++i) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(createTabView(i));
                }
            }
        }
    }

    /**
     * The fa_tab_line view is hidden on tab 0 and shown on every later tab.
     */
    private View createTabView(int index) {
        View view = View.inflate(this, R.layout.fa_tab, null);
        TextView tab = view.findViewById(R.id.fa_tab_name);
        tab.setText(channels.get(index).getColumnName());
        View line = view.findViewById(R.id.fa_tab_line);
        line.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Home and back both just finish this activity; clicks from any other view routed here are
        // ignored.
        if (v == homeButton || v == backButton) {
            finish();
        }
    }

    /**
     * Moves the page container down by the top inset through its RelativeLayout top margin; the
     * cast requires its layout params to be RelativeLayout.LayoutParams.
     */
    @Override
    public void onTopInsetChanged(int top) {
        ((RelativeLayout.LayoutParams) pageContainer.getLayoutParams()).topMargin = top;
    }
}
