/*
 * Lets the user pick a place from a paged list of nearby or keyword-matched points of interest and
 * returns it to the caller. After the layout is bound, initView wires the list and search box and,
 * if a searcher exists, goes through the location permission; a location fix stores city code and
 * coordinates and restarts the search. Typing also restarts at page 1, and load-more fetches the
 * next page of 10. searchGeneration tags every request so only replies to the latest restart reach
 * onPoiSearched. Picking an item finishes with RESULT_OK carrying lat, lng and title, and back
 * finishes with RESULT_CANCELED.
 */
package com.selveno.bdregioncircle.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdbase.entity.CustomLocation;
import com.selveno.bdbase.entity.CustomPoiItem;
import com.selveno.bdbase.entity.PoiSearchParam;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.adapter.LocationAdaper;
import com.selveno.bdviews.adapter.decoration.DividerLine;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import statusbar.StatusBarUtil;

import permission.PermissionUtils;

import java.util.List;

import service.PoiSearchManager;

import pub.devrel.easypermissions.EasyPermissions;

public class LocationListActivity extends BaseActivity implements View.OnClickListener,
        PoiSearchManager.PoiSearchListener, OnLoadMoreListener, EasyPermissions.PermissionCallbacks {
    public BaseImageView backButton;
    public EditText searchInput;
    /**
     * Passed as the tag on the locate request.
     */
    public final String tag3 = LocationListActivity.class.getName();
    public RecyclerView recyclerView;
    public LocationAdaper locationAdapter;
    public String cityCode;
    public LinearLayout pageContainer;
    public CustomSmartRefreshLayout refreshLayout;
    /**
     * Next page to request: reset to 1 by restartSearch and advanced after each delivered page.
     */
    public int pageNum = 1;
    public PoiSearchManager.Searcher locationClient;
    /**
     * Both stay -1 until a location fix arrives, so a search before then sends -1 coordinates.
     */
    public double latitude = -1;
    public double longitude = -1;
    /**
     * Empty means a nearby search by coordinates; otherwise the coordinates are sent as -1 and the
     * keyword drives the search.
     */
    public String keyword = "";
    /**
     * Bumped by each restartSearch; a reply whose captured value differs from it is dropped.
     */
    private int searchGeneration = 0;

    @Override
    public void checkLogin() {

    }

    @Override
    public void initView() {
        backButton.setOnClickListener(this);
        // Pull-to-refresh stays off, and load-more stays off until the first page arrives.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(false);
        locationClient = PoiSearchManager.getInstance().getSearcher();
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
                // Every keystroke restarts from page 1. A late reply to a search started before
                // the latest restart is ignored.
                LocationListActivity.this.restartSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        locationAdapter = new LocationAdaper(new LocationAdaper.OnPoiSelectedListener() {
            @Override
            public void onPoiSelected(CustomPoiItem poiItem) {
                returnSelectedPoi(poiItem);
            }
        }, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(LocationListActivity.this));
        recyclerView.setAdapter(locationAdapter);
        recyclerView.addItemDecoration(new DividerLine(LocationListActivity.this, 15));
        // No permission request or location lookup happens when no searcher is available.
        if (locationClient != null) {
            req();
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_location_list);
        StatusBarUtil.setDarkText(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);
        backButton = (BaseImageView) findViewById(R.id.back);
        searchInput = (EditText) findViewById(R.id.search);
        recyclerView = (RecyclerView) findViewById(R.id.location_list);
        refreshLayout = (CustomSmartRefreshLayout) findViewById(R.id.refresh);
        pageContainer = (LinearLayout) findViewById(R.id.page_out);
    }

    @Override
    public void onUnfolded() {
        setRequestedOrientation(1);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(10);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LocationListActivity.class);
        // The caller receives the picked place in its result handler under this request code.
        activity.startActivityForResult(intent, 36865);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            LocationListActivity.this.setResult(Activity.RESULT_CANCELED);
            LocationListActivity.this.finish();
        }
    }

    public final void searchPois(double latitude, double longitude) {
        PoiSearchManager.Searcher searcher = PoiSearchManager.getInstance().getSearcher();
        if (searcher != null) {
            PoiSearchParam param = new PoiSearchParam();
            param.setKey(keyword);
            param.setCityCode(cityCode);
            param.setPageSize(10);
            param.setPageNum(pageNum);
            param.setLatitude(latitude);
            param.setLongitude(longitude);
            // Captured at send time: if the user types two letters quickly, the first reply
            // carries the older value and is ignored.
            final int generation = searchGeneration;
            searcher.search(this, new PoiSearchManager.PoiSearchListener() {
                @Override
                public void onPoiSearched(List<CustomPoiItem> pois, int total) {
                    if (generation == searchGeneration) {
                        LocationListActivity.this.onPoiSearched(pois, total);
                    }
                }

                @Override
                public void error() {
                    if (generation == searchGeneration) {
                        LocationListActivity.this.error();
                    }
                }

                @Override
                public void onPoiItemClick(CustomPoiItem poiItem, int position) {
                    LocationListActivity.this.onPoiItemClick(poiItem, position);
                }
            }, param);
        }
    }

    @Override
    public void onTopInsetChanged(int topInset) {
        pageContainer.setPadding(0, topInset, 0, 0);
    }

    public void restartSearch() {
        searchGeneration++;
        pageNum = 1;
        // An empty keyword searches around the stored coordinates; any text sends -1, -1 so the
        // keyword alone is used.
        if (TextUtils.isEmpty(keyword)) {
            searchPois(latitude, longitude);
        } else {
            searchPois(-1, -1);
        }
    }

    public void req() {
        // Prompts only when the permission is missing and PermissionUtils still allows asking;
        // otherwise no location is requested.
        if (!EasyPermissions.hasPermissions(LocationListActivity.this, PermissionUtils.LOCATION_PERMISSIONS)) {
            if (PermissionUtils.shouldRequest("LOCATION_PERMISSION_KEY", LocationListActivity.this)) {
                EasyPermissions.requestPermissions(LocationListActivity.this,
                        "需要获取您的定位权限", 69633, PermissionUtils.LOCATION_PERMISSIONS);
            }
        } else {
            this.requestLocation();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        this.requestLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Records the refusal under the same key that req passes to shouldRequest.
        PermissionUtils.markDenied("LOCATION_PERMISSION_KEY", LocationListActivity.this);
    }

    public final void returnSelectedPoi(CustomPoiItem poiItem) {
        Intent intent = new Intent();
        // Only the coordinates and the title go back to the caller.
        intent.putExtra("lat", poiItem.getLatitude());
        intent.putExtra("lng", poiItem.getLongitude());
        intent.putExtra("title", poiItem.getTitle());
        LocationListActivity.this.setResult(Activity.RESULT_OK, intent);
        LocationListActivity.this.finish();
    }

    @Override
    public void error() {

    }

    @Override
    public void onPoiSearched(List<CustomPoiItem> pois, int total) {
        refreshLayout.finishLoadMore();
        // Example: a restart sets pageNum to 1, so its reply replaces the list and pageNum becomes
        // 2; a load-more then fetches page 2 and appends it.
        if (pageNum == 1) {
            locationAdapter.replaceItems(pois);
        } else {
            locationAdapter.appendItems(pois);
        }
        pageNum++;
        // Turned on only after a reply, so load-more always follows a delivered page.
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Same branch as restartSearch but without resetting pageNum or bumping searchGeneration,
        // so it continues the current sequence.
        if (TextUtils.isEmpty(keyword)) {
            searchPois(latitude, longitude);
        } else {
            searchPois(-1, -1);
        }
    }

    @Override
    public void onPoiItemClick(CustomPoiItem poiItem, int position) {
    }

    public void requestLocation() {
        if (locationClient != null) {
            locationClient.locate(LocationListActivity.this, tag3, new PoiSearchManager.LocationCallback() {
                @Override
                public void error() {
                }

                @Override
                public void success(CustomLocation customLocation) {
                    // Stored before restartSearch so that a nearby search uses the new fix and
                    // city code.
                    cityCode = customLocation.getCityCode();
                    latitude = customLocation.getLatitude();
                    longitude = customLocation.getLongitude();
                    restartSearch();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
