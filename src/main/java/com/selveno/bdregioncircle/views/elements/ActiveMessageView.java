/*
 * Shows a self-scrolling ticker of recent circle activity; each row names a user, what they did
 * and the theme involved. initView requests page 1 with up to maxLength items. A non-empty result
 * is stored in messages, and the finish callback renders it through showMessages.
 * createMessageView builds each row with coloured spans, and tapping a row opens that theme's
 * detail screen. When the scroll view reports the end of its scroll, the same request runs again,
 * so loading and rendering alternate.
 */
package com.selveno.bdregioncircle.views.elements;

import app.circle.CircleRecommendRequest;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity;
import com.selveno.bdregioncircle.entity.CircleMessage;
import com.selveno.bdviews.life.LifeLinearLayout;
import com.selveno.bdviews.others.EncyclopediaAutoScrollView;

import app.image.ThemeUtils;

import java.util.List;

import display.DisplayUtils;

import toast.ToastUtil;

public class ActiveMessageView extends LifeLinearLayout{
    public CircleRecommendRequest loader;
    public List<CircleMessage> messages;

    public EncyclopediaAutoScrollView scrollView;
    public LinearLayout messageContainer;

    /**
     * Span colours are chosen once from the night-mode state at construction. padding is 50 dp in
     * pixels, placed on the right of each row.
     */
    public int linkColor, titleColor, padding;
    /**
     * Page size for every recommend request, both the first and the one after each scroll end.
     */
    public int maxLength = 15;
    public Context context;

    /**
     * True until the first render. That render clears the container and starts scrolling from
     * offset 0; later renders append and resume scrolling.
     */
    public boolean firstLoad = true;

    public ActiveMessageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ActiveMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActiveMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_active_message, this);
        scrollView = findViewById(R.id.auto_scroll_view);
        messageContainer = findViewById(R.id.scroll_views);

        linkColor = ThemeUtils.isNightMode(context) ?
                ResourcesCompat.getColor(context.getResources(), com.selveno.bdviews.R.color.gray_10, context.getTheme()) :  ResourcesCompat.getColor(context.getResources(), R.color.message_action_color, context.getTheme());
        titleColor = ThemeUtils.isNightMode(context) ? ResourcesCompat.getColor(context.getResources(), com.selveno.bdviews.R.color.gray_6, context.getTheme()) :  ResourcesCompat.getColor(context.getResources(), R.color.message_title_color, context.getTheme());
        padding = DisplayUtils.dp2px(context, 50);

        scrollView.setAutoToScroll(true);
        scrollView.setScrollRate(15);
        // Looping is off; the end-of-scroll callback below asks for fresh messages instead.
        scrollView.setScrollLoop(false);

        scrollView.setScanScrollChangedListener(new EncyclopediaAutoScrollView.ScanScrollChangedListener() {
            @Override
            public void onScrollEnd() {
                loader.loadRecommend(1, maxLength);
            }

            @Override
            public void onScrollStart() {

            }
        });

        loader = new CircleRecommendRequest(context, this, new CircleRecommendRequest.RecommendListener() {
            @Override
            public void onLoaded(List list) {
                // A null or empty reply keeps the previous messages, so the finish call that
                // follows renders that older list again.
                if(list == null || list.size() == 0){
                    return;
                }
                messages = list;

            }

            @Override
            public void error(int code, String errMsg) {
                ToastUtil.show(errMsg);
            }

            @Override
            public void finish() {
                showMessages();
            }
        });

        loader.loadRecommend(1, maxLength);
        // This runs right after the request is sent, before any reply, so it scrolls whatever rows
        // the container already holds.
        restartScroll();
    }

    public final void showMessages(){
        if(messages == null || messages.size() == 0){
            return;
        }

        if(firstLoad){
            messageContainer.removeAllViews();
        }

        // After the first render nothing is removed, so each reload adds its rows after the
        // existing ones.
        for(final CircleMessage message: messages){
            messageContainer.addView(createMessageView(message));
        }

        if (firstLoad) {
            scrollView.setFistTimeScroll(0);
        } else {
            scrollView.startScroll();
        }

        firstLoad = false;
    }

    public final TextView createMessageView(final CircleMessage message){
        TextView textView = new TextView(context);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxEms(25);
        textView.setTextSize(getResources().getInteger(R.integer.activeMessageSize));
        textView.setPadding(0,0,padding, 0);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        final String name = message.getUserName();
        String title = message.getThemeName();
        String action;
        // Type 1 and type 2 each pick their own fixed action phrase; every other value uses a
        // third.
        switch(message.getType()){
            case 1:
                action = "点赞了作品";
                break;
            case 2:
                action = "评论了作品";
                break;
            default:
                action = "发布了作品";
                break;
        }

        // The text is name, space, action, space, title. The span offsets below depend on exactly
        // these single spaces.
        builder.append(name).append(" ").append(action).append(" ").append(title);
        ForegroundColorSpan nameColor = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan actionColor = new ForegroundColorSpan(linkColor);
        ForegroundColorSpan titleColor = new ForegroundColorSpan(this.titleColor);
        // Example: a 3-character name and a 5-character action give the name colour on 0–3, the
        // action colour on 4–9 and the title colour from 10 to the end, skipping the spaces at 3
        // and 9.
        builder.setSpan(nameColor, 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(actionColor, name.length() + 1, name.length() + action.length() + 1, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(titleColor, name.length() + action.length() + 2, builder.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(builder);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //转到主播圈详情页
                AnchorCircleDetailActivity.startById(context, message.getThemeId(), message.getThemeDivcol());
            }
        });
        return textView;
    }

    /**
     * Public so callers can resume the ticker; initView also calls it once.
     */
    public void restartScroll(){
        scrollView.startScroll();
    }
}
