/*
 * Shows the regions passed to newInstance and keeps their follow buttons in step with follows made
 * anywhere. It subscribes to FollowEvent2 on EventBus and hands each event to the adapter, which
 * updates the matching rows.
 */
package com.selveno.bdregion.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregion.R;
import com.selveno.bdregion.adapter.RegionListAdapter;
import com.selveno.bdregion.entity.RegionItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import event.FollowEvent2;

/**
 * A list of the given regions (such as one region's sub-regions) with follow buttons; a row opens
 * the region's main page. Follows made anywhere reach the rows through FollowEvent2.
 */
public class RegionListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public RegionListAdapter adapter;
    public ArrayList<RegionItem> regions;

    public static RegionListFragment newInstance(ArrayList<RegionItem> regions) {
        Bundle args = new Bundle();
        // The regions travel as a parcelable list under "list", which initBundle reads back. A
        // missing bundle leaves regions null, and the adapter then shows no rows.
        args.putParcelableArrayList("list", regions);
        RegionListFragment fragment = new RegionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_region_list;
    }

    @Override
    public void initBundle(Bundle bundle) {
        regions = bundle == null ? null : bundle.getParcelableArrayList("list");
    }

    @Override
    public void findViews(View view) {
        recyclerView = view.findViewById(R.id.region_list);
    }

    @Override
    public void initView() {
        adapter = new RegionListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing. The adapter is assigned above, so delivered events find it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        adapter.setList(regions);
    }

    /**
     * Delivered on the main thread, where RecyclerView adapter changes have to be made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegionFollow(FollowEvent2 event) {
        adapter.onFollowChanged(event);
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy keeps the rows updating for as long as the fragment exists
        // and stops EventBus from holding it afterwards.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
