/*
 * Shows the sign-in run and the mission banners, and signs the user in. initData sends two
 * independent requests: the sign-in state through request() and the banners through IntegralApi.
 * request() serves both loading and signing: both calls reply with a SignMission that showMission
 * draws, and a sign-in also toasts today's integral. Signing starts from the button or from any
 * day tile. Each redraw in showMission sets the button from todaySigned.
 */
package com.selveno.bdintegral.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveno.bdbase.activity.NeedLoginActivity;
import com.selveno.bdbase.view.PageCommonTitle;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdintegral.R;
import com.selveno.bdintegral.data.IntegralApi;
import com.selveno.bdintegral.entity.Banner;
import com.selveno.bdintegral.entity.SignItem;
import com.selveno.bdintegral.entity.SignMission;
import com.selveno.bdintegral.view.BannerUtil;
import com.selveno.bdintegral.view.RedPackView;

import java.util.List;

import app.api.MyPageService;
import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;
import toast.ToastUtil;

/**
 * The mission centre: its banners, and the daily sign-in: the days of the current run with the
 * integral each gives (today's day, or the button, signs in for today, once a day).
 */
public class MissionActivity extends NeedLoginActivity {

    public PageCommonTitle titleBar;
    public TextView statusView;
    public LinearLayout daysLayout;
    public TextView signButton;
    public BannerUtil banner;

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
        banner = findViewById(R.id.mission_banner);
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
        signButton.setOnClickListener(v -> sign());
    }

    private void sign() {
        // Disabled before the call so a second tap cannot sign again; showMission enables it only
        // while today is still unsigned.
        signButton.setEnabled(false);
        request(api().sign(userId()), true);
    }

    @Override
    public void initData() {
        request(api().getSignMission(userId()), false);
        new BaseRequest(this, this) {
            @Override
            public void onResult(Result result) {
                // Banners are only set and started on a code-200 reply with data; otherwise the
                // banner is left as it is and no message is shown.
                if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
                    banner.setBanners((List<Banner>) result.getData());
                    banner.startAutoPlay();
                }
            }

            @Override
            public void onFinish() {
            }
        }.execute(ApiClient.get(this).retrofit(false, false).create(IntegralApi.class).getBanners());
    }

    /**
     * Asks ApiClient for the service on each call; userId() likewise reads the saved user each
     * time.
     */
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
                // The same drawing path serves both the initial load and a sign-in, so the day row
                // and button always match the latest reply.
                SignMission mission = (SignMission) result.getData();
                showMission(mission);
                if (signing) {
                    // lastDay counts the days of the current run, so today's entry sits at index
                    // lastDay - 1: with lastDay 3, the toast names the integral of the third item.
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
        // Old tiles are removed so each redraw rebuilds the row from the new list.
        daysLayout.removeAllViews();
        if (mission.getList() != null) {
            for (int i = 0; i < mission.getList().size(); i++) {
                RedPackView day = new RedPackView(this);
                // Each tile gets its item and its index, and tapping it calls sign() just like the
                // button.
                day.bind(mission.getList().get(i), i);
                day.setCallback(this::sign);
                // Only today's tile is drawn as signed, and only once today has been signed.
                if (mission.getTodaySigned() && mission.getList().get(i).getToday()) {
                    day.showSigned();
                }
                // A width of 0 with weight 1 splits the row evenly: seven tiles each get a seventh
                // of the width, less their 4-pixel margins on both sides.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(4, 0, 4, 0);
                daysLayout.addView(day, params);
            }
        }
        // Enabled only while today is unsigned, and relabelled to match.
        signButton.setEnabled(!mission.getTodaySigned());
        signButton.setText(mission.getTodaySigned() ? "今日已签到" : "签到");
    }
}
