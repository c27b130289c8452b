/*
 * A request for the channel card runs alongside the first article load, and each day later chosen
 * in either dialog reloads the list through the same ArticleLoader. Every loader result lands in
 * show, which replaces the adapter's whole contents and sets the day label, so the list holds one
 * day's articles or the newest ones.
 */
package com.selveno.bdarticles.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.adapter.ArticleAdapter;
import com.selveno.bdarticles.entity.Channel;
import com.selveno.bdarticles.view.ContentChannelView;
import com.selveno.bdarticles.view.DatePickerDialog;
import com.selveno.bdarticles.view.ProgramMonthView;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdconnector.entity.Result;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.NewsApi;
import loader.ArticleLoader;
import network.ApiClient;
import request.BaseRequest;
import toast.ToastUtil;

/**
 * A channel (extra "id", and "type"; LinkRouter.openChannel and ChannelActivity.start open it):
 * its card with the subscribe button, and its articles, newest first. 节目单 opens the programme's
 * month (ProgramMonthView) and 日期 the date picker; the day chosen in either shows that day's
 * articles.
 */
public class ChannelActivity extends BaseActivity {

    public ContentChannelView channelView;
    public TextView dayView;
    public RecyclerView list;
    public ArticleAdapter adapter;
    public ArticleLoader loader;
    public int channelId;
    public int channelType;

    public static void start(Context context, int channelId, int channelType) {
        Intent intent = new Intent(context, ChannelActivity.class).putExtra("id", channelId).putExtra("type", channelType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_channel);
        channelView = findViewById(R.id.channel_view);
        dayView = findViewById(R.id.channel_day);
        list = findViewById(R.id.channel_articles);
    }

    @Override
    public void initView() {
        // Without extras the id falls back to 0 and the type to 1; the type only goes to the
        // channel card and is never sent in a request.
        channelId = getIntent().getIntExtra("id", 0);
        channelType = getIntent().getIntExtra("type", 1);
        findViewById(R.id.channel_back).setOnClickListener(v -> finish());
        adapter = new ArticleAdapter(new ArrayList<>(), this, true, true);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The loader reports with or without a date; both forms go to show, the dateless one
        // labelled as the newest.
        loader = new ArticleLoader(this, this, new ArticleLoader.Callback() {
            @Override
            public void onSuccess(List articles) {
                show(articles, null);
            }

            @Override
            public void onSuccess(List articles, String date) {
                show(articles, date);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
        findViewById(R.id.channel_program).setOnClickListener(this::openProgramMonth);
        findViewById(R.id.channel_date).setOnClickListener(this::openDatePicker);
        new BaseRequest(this, this) {
            @Override
            public void onResult(Result result) {
                // Only a 200 reply fills the card; any other code shows the server's message.
                if (result.getCode() != null && result.getCode() == 200) {
                    Channel channel = (Channel) result.getData();
                    channelView.setData(channel.getId(), channelType, channel.getName(), channel.getIcon(), null,
                            channel.getCount(), channel.getSubscribe());
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }

            @Override
            public void onFinish() {
            }
        }.execute(ApiClient.get(this).retrofit(false, false).create(NewsApi.class).getChannel(channelId));
        // The opening load goes through loadColumn while a chosen day goes through load; as each
        // result replaces the list, whichever arrives last is what shows.
        loader.loadColumn(channelId, 0, 20);
    }

    private void show(List articles, String date) {
        // A null date comes from the dateless callback and is labelled 最新.
        dayView.setText(date == null ? "最新" : date);
        // Clearing first keeps the previous day's articles from mixing with the new ones.
        adapter.clear();
        adapter.addAll(articles);
    }

    private void loadDay(String date) {
        // Both dialogs end here with the chosen day as a string; the last argument is left null.
        loader.load(channelId, date, 1, 20, null);
    }

    public void openProgramMonth(View view) {
        Calendar today = Calendar.getInstance();
        ProgramMonthView dialog = new ProgramMonthView(this, channelId);
        // Calendar.MONTH counts from 0, so 1 is added to give the dialog a month from 1 to 12;
        // March is 2 and is passed as 3.
        dialog.setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        dialog.setSelectionListener(this::loadDay);
        dialog.show();
    }

    public void openDatePicker(View view) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this);
        dialog.setSelectedDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        dialog.setOnDateSelectedListener(date -> {
            Map<Integer, Integer> day = date;
            // The picker hands back a map keyed by Calendar field constants; its month is
            // formatted as stored, and month and day are zero-padded, so month 3 and day 5 become
            // 03 and 05. Locale.ROOT keeps the digits ASCII whatever the device locale.
            loadDay(String.format(Locale.ROOT, "%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        });
        dialog.show();
    }
}
