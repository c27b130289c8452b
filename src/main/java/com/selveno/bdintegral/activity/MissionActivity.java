package com.selveno.bdintegral.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveno.bdbase.activity.NeedLoginActivity;
import com.selveno.bdbase.view.PageCommonTitle;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdintegral.R;
import com.selveno.bdintegral.entity.SignItem;
import com.selveno.bdintegral.entity.SignMission;

import app.api.MyPageService;
import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;
import toast.ToastUtil;

/**
 * The mission centre's daily sign-in: the days of the current run with the integral each gives,
 * and a button that signs in for today (once a day).
 */
public class MissionActivity extends NeedLoginActivity {

    public PageCommonTitle titleBar;
    public TextView statusView;
    public LinearLayout daysLayout;
    public TextView signButton;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MissionActivity.class));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_mission);
        titleBar = findViewById(R.id.page_title);
        statusView = findViewById(R.id.sign_status);
        daysLayout = findViewById(R.id.sign_days);
        signButton = findViewById(R.id.sign_button);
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
        signButton.setOnClickListener(v -> {
            signButton.setEnabled(false);
            request(api().sign(userId()), true);
        });
    }

    @Override
    public void initData() {
        request(api().getSignMission(userId()), false);
    }

    private MyPageService api() {
        return ApiClient.get(this).retrofit(false, false).create(MyPageService.class);
    }

    private String userId() {
        return UserSave.getUser(this).getId();
    }

    /** Shows the sign-in row the call replies with; a sign-in also tells what it earned. */
    private void request(Observable<Result<SignMission>> call, boolean signing) {
        new BaseRequest(this, this) {
            @Override
            public void onResult(Result result) {
                if (result.getCode() == null || result.getCode() != 200) {
                    ToastUtil.show(result.getMsg());
                    return;
                }
                SignMission mission = (SignMission) result.getData();
                showMission(mission);
                if (signing) {
                    SignItem today = mission.getList().get(mission.getLastDay() - 1);
                    ToastUtil.show("签到成功，积分+" + today.getIntegral());
                }
            }

            @Override
            public void onFinish() {
            }
        }.execute(call);
    }

    public void showMission(SignMission mission) {
        statusView.setText("已连续签到 " + mission.getLastDay() + " 天");
        daysLayout.removeAllViews();
        if (mission.getList() != null) {
            for (int i = 0; i < mission.getList().size(); i++) {
                SignItem item = mission.getList().get(i);
                TextView day = new TextView(this);
                day.setGravity(Gravity.CENTER);
                day.setText("+" + item.getIntegral() + "\n第" + (i + 1) + "天");
                day.setBackgroundResource(item.getSigned() ? R.drawable.sign_day_signed : R.drawable.sign_day_unsigned);
                day.setTextColor(item.getSigned() ? 0xFFFFFFFF : 0xFF666666);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(4, 0, 4, 0);
                daysLayout.addView(day, params);
            }
        }
        signButton.setEnabled(!mission.getTodaySigned());
        signButton.setText(mission.getTodaySigned() ? "今日已签到" : "签到");
    }
}
