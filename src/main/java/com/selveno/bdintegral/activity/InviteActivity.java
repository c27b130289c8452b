/*
 * Shows the integral earned by the user's invitations and one row per invited person. initLayout
 * binds the views that initView and initData then use, so it has to run before them. initData asks
 * MyPageService for the first page of the logged-in user's invite records. A reply with code 200
 * goes to showRecords; any other reply only shows its message. showRecords rebuilds the row list
 * from scratch on each call.
 */
package com.selveno.bdintegral.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveno.bdbase.activity.NeedLoginActivity;
import com.selveno.bdbase.view.PageCommonTitle;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdintegral.R;
import com.selveno.bdintegral.entity.InvitedToRecord;
import com.selveno.bdintegral.entity.RecordResult;

import java.util.HashMap;
import java.util.Map;

import app.api.MyPageService;
import network.ApiClient;
import request.BaseRequest;
import toast.ToastUtil;

/**
 * Inviting friends: the integral the user's invitations have earned and the people they invited,
 * newest first (the first 50).
 */
public class InviteActivity extends NeedLoginActivity {

    public PageCommonTitle titleBar;
    public TextView integralView;
    public TextView emptyView;
    public LinearLayout recordsLayout;

    /**
     * Opens the screen with no extras; the user id is read from UserSave when the data loads.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InviteActivity.class));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_invite);
        titleBar = findViewById(R.id.page_title);
        integralView = findViewById(R.id.invite_integral);
        emptyView = findViewById(R.id.invite_empty);
        recordsLayout = findViewById(R.id.invite_records);
    }

    @Override
    public void initView() {
        titleBar.setTitleClickListener(new PageCommonTitle.TitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick() {
            }
        });
    }

    @Override
    public void initData() {
        // Asks for page 1 with a size of 50, so people invited after the fiftieth are not listed.
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 50);
        new BaseRequest(this, this) {
            @Override
            public void onResult(Result result) {
                // A null code counts as a failure, like any code other than 200: only the server's
                // message is shown, and the views keep their state.
                if (result.getCode() == null || result.getCode() != 200) {
                    ToastUtil.show(result.getMsg());
                    return;
                }
                showRecords((RecordResult) result.getData());
            }

            @Override
            public void onFinish() {
            }
        }.execute(ApiClient.get(this).retrofit(false, false).create(MyPageService.class)
                .listInvites(UserSave.getUser(this).getId(), page));
    }

    public void showRecords(RecordResult result) {
        // A null integral is shown as 0.
        integralView.setText(String.valueOf(result.getIntegral() == null ? 0 : result.getIntegral()));
        // Clears earlier rows so a second call does not add the records twice.
        recordsLayout.removeAllViews();
        // The list counts as empty when the page, its record list or the list's contents are
        // missing; then only the empty notice shows.
        boolean empty = result.getPage() == null || result.getPage().getRecords() == null
                || result.getPage().getRecords().isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        for (InvitedToRecord record : result.getPage().getRecords()) {
            // Inflated against recordsLayout for its layout params but not attached, since addView
            // adds it below. The row shows the name, the creation time as yyyy-MM-dd (blank when
            // null) and the award as "+n" ("+0" when null).
            View row = LayoutInflater.from(this).inflate(R.layout.item_invite_record, recordsLayout, false);
            ((TextView) row.findViewById(R.id.invite_name)).setText(record.getUsername());
            ((TextView) row.findViewById(R.id.invite_time)).setText(record.getCreatetime() == null
                    ? "" : DateFormat.format("yyyy-MM-dd", record.getCreatetime()));
            ((TextView) row.findViewById(R.id.invite_award)).setText("+" + (record.getInviterIntegral() == null
                    ? 0 : record.getInviterIntegral()));
            recordsLayout.addView(row);
        }
    }
}
