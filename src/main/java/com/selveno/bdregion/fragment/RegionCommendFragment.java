/*
 * Shows a list of regions under a top image. initData registers the fragment on the default
 * EventBus, sets up the adapter and starts two requests: one fills the region list, the other
 * fetches a configured element whose JSON gives the image, its link and its shape. Follow events
 * arrive on the main thread and go straight to the adapter, and onDestroy unregisters so no event
 * reaches a destroyed fragment.
 */
package com.selveno.bdregion.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregion.R;
import com.selveno.bdregion.adapter.RegionListAdapter;
import com.selveno.bdregion.entity.LinePic;
import com.selveno.bdregion.view.LinePicView;

import toast.ToastUtil;

import java.util.List;

import event.FollowEvent2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import loader.ElementRequest;
import loader.RegionListRequest;

public class RegionCommendFragment extends BaseFragment {
    private RegionListRequest regionListLoader;
    private ElementRequest linePicLoader;
    private RecyclerView recyclerView;
    private RegionListAdapter adapter;

    private com.selveno.bdregion.view.LinePicView linePicView;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_region_commemd;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doRegionFollow(FollowEvent2 event) {

        adapter.onFollowChanged(event);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void initData() {

        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        RegionListAdapter adapter = new RegionListAdapter(getActivity());
        // Kept in the field too, so the request callback and the follow handler reach the same
        // adapter.
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        regionListLoader = new RegionListRequest(getActivity(), this, new RegionListRequest.Callback() {
            @Override
            public void onSuccess(List regionEntities) {
                RegionCommendFragment.this.adapter.setList(regionEntities);
            }

            @Override
            public void error(int code, String msg) {
                // Load errors only show the message; the list keeps whatever it had.
                ToastUtil.show(msg);

            }

            @Override
            public void finish() {

            }
        });
        regionListLoader.load();

        linePicLoader = new ElementRequest(getActivity(), this, new ElementRequest.Callback() {
            @Override
            public void onSuccess(Element element) {
                // A missing key or malformed JSON throws JSONException, which is caught below, so
                // the top image is then left unchanged.
                String config = element.getConfig();
                LinePic pic = new LinePic();
                try {
                    JSONObject cfgObj = new JSONObject(config);
                    String imgPath = cfgObj.getString("pic");
                    pic.setPic(imgPath);
                    String link = cfgObj.getString("link");
                    pic.setLink(link);
                    // Ratio is height over width: style 2 gives 0.5625, a 16:9 image, and style 3
                    // a 4:1 strip; any other style sets no ratio at all.
                    int style = cfgObj.getInt("style");
                    // 根据样式设置图片高宽比
                    switch (style){
                        case 0:
                            pic.setRatio(1);
                            break;
                        case 1:
                            pic.setRatio(0.75);
                            break;
                        case 2:
                            pic.setRatio(0.5625);
                            break;
                        case 3:
                            pic.setRatio(0.25);
                            break;
                        case 4:
                            pic.setRatio(0.2);
                            break;
                        case 5:
                            int pic_width = cfgObj.getInt("pic_width");
                            int pic_height = cfgObj.getInt("pic_height");
                            // The 1.0 forces floating division: 300 over 600 gives 0.5, where int
                            // division would give 0. A pic_width of 0 gives infinity or NaN rather
                            // than an exception.
                            pic.setRatio(pic_height*1.0/pic_width);
                            break;
                    }
                    linePicView.setObj(pic);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });
        // The element is requested by this key; its error callback does nothing, so a failed load
        // leaves the top image as it was.
        linePicLoader.load("bxgc");

    }

    @Override
    public void findViews(View rootView) {
         recyclerView = rootView.findViewById(R.id.region_list);
        linePicView = rootView.findViewById(R.id.top_image);
    }

    /**
     * 新建实例
     */
    public static RegionCommendFragment newInstance() {

        // An empty Bundle is set so getArguments is non-null for this fragment.
        Bundle args = new Bundle();

        RegionCommendFragment fragment = new RegionCommendFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
