/*
 * Lists the areas from one ArticleApi request and hands the tapped one back to the caller as an
 * activity result. The adapter reads the shared cities list, which starts empty and is filled once
 * when the reply arrives, after which the whole list is redrawn; current, taken from the intent,
 * only decides which row is marked.
 */
package com.selveno.bdarticles.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.CityItem;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdbase.view.PageCommonTitle;
import com.selveno.bdconnector.entity.Result;

import java.util.ArrayList;
import java.util.List;

import api.ArticleApi;
import network.ApiClient;
import request.BaseRequest;
import toast.ToastUtil;

/**
 * The area picker of the city page: the areas the server knows, the current one (extra "area")
 * marked. A tap returns the area's name and adcode (extras "area", "code").
 */
public class CityActivity extends BaseActivity {

    public PageCommonTitle titleBar;
    public RecyclerView cityList;
    /**
     * Shared by the adapter and the request callback; being final, the adapter's reference never
     * goes stale, and items are only ever added.
     */
    public final List<CityItem> cities = new ArrayList<>();
    public String current;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_city);
        titleBar = findViewById(R.id.page_title);
        cityList = findViewById(R.id.city_list);
    }

    @Override
    public void initView() {
        current = getIntent().getStringExtra("area");
        titleBar.setTitleClickListener(new PageCommonTitle.TitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            // Share does nothing on this page.
            @Override
            public void onShareClick() {
            }
        });
        cityList.setLayoutManager(new LinearLayoutManager(this));
        cityList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass; each row is just the
                // inflated item_city view.
                return new RecyclerView.ViewHolder(LayoutInflater.from(CityActivity.this).inflate(R.layout.item_city, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CityItem city = cities.get(position);
                // The cast needs item_city's root view to be a TextView.
                TextView name = (TextView) holder.itemView;
                name.setText(city.getName());
                // A row is marked when its name equals the area passed in; with no "area" extra
                // current is null and no row is marked.
                name.setSelected(city.getName().equals(current));
                holder.itemView.setOnClickListener(v -> choose(city));
            }

            @Override
            public int getItemCount() {
                return cities.size();
            }
        });
        new BaseRequest(this, this) {
            @Override
            public void onResult(Result result) {
                // A missing data list counts as failure, like a non-200 code, and shows the
                // server's message.
                if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
                    cities.addAll((List<CityItem>) result.getData());
                    cityList.getAdapter().notifyDataSetChanged();
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }

            @Override
            public void onFinish() {
            }
        }.execute(ApiClient.get(this).retrofit(false, false).create(ArticleApi.class).getCities());
    }

    public void choose(CityItem city) {
        // The result carries the name and the adcode; leaving with back sets no result, so the
        // caller gets RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putExtra("area", city.getName()).putExtra("code", city.getCityCode()));
        finish();
    }
}
