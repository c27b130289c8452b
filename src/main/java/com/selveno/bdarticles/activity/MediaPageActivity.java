/*
 * Shows a media account passed as a Serializable and lets the user change its subscription. Each
 * tap sends a subscribe request for the account's id; the reply's data becomes the new subscribe
 * value, stored on the media object, redrawn by showSubscribed and posted on the default EventBus.
 * The button therefore follows the stored value, never the tap itself.
 */
package com.selveno.bdarticles.activity;

import android.widget.TextView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Media;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdbase.view.PageCommonTitle;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdviews.image.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import api.MediaApi;
import app.image.ImageLoader;
import event.SubscribeEvent;
import network.ApiClient;
import request.BaseRequest;
import toast.ToastUtil;

/**
 * A media account (extra "data"): its logo, name and description, and the subscribe button. A
 * changed subscription is told to the lists that show the account (SubscribeEvent).
 */
public class MediaPageActivity extends BaseActivity {

    public PageCommonTitle titleBar;
    public CircleImageView logo;
    public TextView name;
    public TextView describe;
    public TextView subscribe;
    public Media media;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_media_page);
        titleBar = findViewById(R.id.page_title);
        logo = findViewById(R.id.media_logo);
        name = findViewById(R.id.media_name);
        describe = findViewById(R.id.media_describe);
        subscribe = findViewById(R.id.media_subscribe);
    }

    @Override
    public void initView() {
        media = (Media) getIntent().getSerializableExtra("data");
        titleBar.setTitleClickListener(new PageCommonTitle.TitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick() {
            }
        });
        // The show name wins when present; otherwise the plain name is used.
        name.setText(media.getShowName() != null ? media.getShowName() : media.getName());
        describe.setText(media.getDescribes());
        ImageLoader.load(this, media.getLogo(), logo);
        // Draws the first state from the value the account arrived with.
        showSubscribed();
        subscribe.setOnClickListener(v -> new BaseRequest(this, this) {
            @Override
            public void onResult(Result result) {
                if (result.getCode() != null && result.getCode() == 200) {
                    // The reply's data is cast to Integer and becomes the stored state that both
                    // the button and the event read.
                    media.setSubscribe((Integer) result.getData());
                    showSubscribed();
                    // The event carries true only when subscribe is exactly 1; null or any other
                    // value counts as not subscribed.
                    EventBus.getDefault().post(new SubscribeEvent(media.getId(), media.getSubscribe() != null && media.getSubscribe() == 1));
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }

            @Override
            public void onFinish() {
            }
        }.execute(ApiClient.get(this).retrofit(false, false).create(MediaApi.class).subscribe(media.getId())));
    }

    private void showSubscribed() {
        // Same rule as the event: only 1 means subscribed, and the selected state drives the
        // button's styling.
        boolean subscribed = media.getSubscribe() != null && media.getSubscribe() == 1;
        subscribe.setText(subscribed ? R.string.media_subscribed : R.string.media_subscribe);
        subscribe.setSelected(subscribed);
    }
}
