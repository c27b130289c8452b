/*
 * A picker screen that returns a region name and id to the activity that launched it for a result.
 * launch passes a source value, which is forwarded to both the adapter and every loader request.
 * The loader first fetches the full list; edits in the search box reload it with the typed
 * keyword, or reload the full list when the box is cleared. Tapping a child row, or the "全部"
 * button, finishes with "name" and "id" extras.
 */
package com.selveno.bdregionlive.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdregion.entity.RegionItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.MoreAnchorAdapter;
import com.selveno.bdregionlive.adapter.MoreAnchorChildrenAdapter;
import com.selveno.bdviews.image.BaseImageView;

import statusbar.StatusBarUtil;

import toast.ToastUtil;

import java.util.List;

import anchor.MoreAnchorLoader;

public class MoreAnchorActivity extends BaseActivity implements View.OnClickListener {
    // 返回按钮
    public BaseImageView backView;
    // 搜索框
    public EditText searchView;
    // RecyclerView
    public RecyclerView listView;
    // 全部
    public TextView allView;
    // 大布局
    public LinearLayout pageOut;

    // 关键字
    public String keyword;
    // 来源
    public int source = -1;
    // 列表适配器
    public MoreAnchorAdapter adapter;

    /**
     * Created in init after the text watcher is registered. The watcher reads this field only when
     * the text is edited.
     */
    public MoreAnchorLoader loader;

    /**
     * Request code 0x9101 is the value OfficalLiveListActivity.onActivityResult checks for.
     */
    public static void launch(@NonNull Activity activity, int source) {
        Intent intent = new Intent(activity, MoreAnchorActivity.class);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, 0x9101);
    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void onTopInsetChanged(int height) {
        // Pads the root layout by the top inset so content sits below the transparent status bar.
        pageOut.setPadding(0, height, 0, 0);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_more_anchor);

        StatusBarUtil.setImmersive(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);

        backView = findViewById(R.id.back);
        searchView = findViewById(R.id.search);
        listView = findViewById(R.id.list);
        allView = findViewById(R.id.all);
        pageOut = findViewById(R.id.page_out);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // With an intent present, a missing extra gives 0, not the field's default of -1.
            source = intent.getIntExtra("source", 0);
        }
        init();
    }

    private void init() {
        backView.setOnClickListener(this);
        allView.setOnClickListener(this);

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // An empty box reloads with 1 and an empty keyword, the same call init makes
                // first. Any text reloads with 0 and that text.
                if (TextUtils.isEmpty(keyword)) {
                    loader.load(1, "", source);
                } else {
                    loader.load(0, keyword, source);
                }
            }
        });

        // The source is passed to the adapter as well. A child click ends the screen through
        // finishWithItem.
        adapter = new MoreAnchorAdapter(this, new MoreAnchorChildrenAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RegionItem item) {
                finishWithItem(item);
            }
        }, source);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        loader = new MoreAnchorLoader(this, this, new MoreAnchorLoader.MoreAnchorCallback() {
            @Override
            public void onLoaded(List list) {
                // Each result replaces the whole list; this screen has no paging.
                adapter.replaceItems(list);
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void finish() {

            }
        });
        loader.load(1, "", source);
    }

    /**
     * The caller reads the "name" and "id" extras from the RESULT_OK intent.
     */
    public final void finishWithItem(@NonNull RegionItem item) {
        Intent intent = new Intent();
        intent.putExtra("name", item.getRegionName());
        intent.putExtra("id", item.getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onUnfolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.all) {
            Intent intent = new Intent();
            intent.putExtra("name", "全部");
            intent.putExtra("id", "");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
