/*
 * Robolectric tests for the bdbase widgets and base classes. Each test hosts a view, dialog or
 * popup in a plain AppCompatActivity from activity(), clicks its parts and checks the listener
 * calls, titles and visibility. HookFragment and HookActivity subclass BaseFragment and
 * BaseActivity only to record, in a calls list, the order in which the base classes run their
 * hooks. PrivateActivity checks that a NeedLoginActivity started with no login finishes before it
 * lays out and sends the login action instead.
 */
package com.selveno.bdbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdbase.activity.NeedLoginActivity;
import com.selveno.bdbase.entity.ShareItem;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdbase.view.ElementCommonTitle;
import com.selveno.bdbase.view.PageCommonTitle;
import com.selveno.bdbase.view.RefuseAgreementDialog;
import com.selveno.bdbase.view.SharePopupWindow;
import com.selveno.bdbase.view.TopBlankView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bdbase views inflated from the build's resources, and the hook order of the base page and
 * screen classes.
 */
@RunWith(RobolectricTestRunner.class)
public class BdbaseTest {

    private static AppCompatActivity activity() {
        // setup() runs the activity through create, start and resume, so dialogs and popups can
        // attach to its window.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void refuseDialogReportsBothButtonsAndStaysOpen() {
        RefuseAgreementDialog dialog = new RefuseAgreementDialog(activity());
        List<String> clicks = new ArrayList<>();
        dialog.setClickListener(new RefuseAgreementDialog.RefuseClickListener() {
            @Override
            public void onCloseClick() {
                clicks.add("close");
            }

            @Override
            public void onRefuseClick() {
                clicks.add("refuse");
            }
        });
        dialog.show();

        dialog.findViewById(R.id.refuse).performClick();
        dialog.findViewById(R.id.close).performClick();

        // Listener calls follow the click order, and neither click dismisses the dialog.
        assertEquals(Arrays.asList("refuse", "close"), clicks);
        assertTrue(dialog.isShowing());
        assertFalse(((TextView) dialog.findViewById(R.id.refuse_message)).getText().toString().isEmpty());
    }

    @Test
    public void shareItemClickReportsItsTypeAndTogglesItsLook() {
        AppCompatActivity activity = activity();
        // One-icon item: icon, title and the type value 5 that a click reports.
        ShareItem copy = new ShareItem(R.mipmap.share_icon_copy, "copy", 5);
        // Toggle item: two icons and two titles with type 8; the second title shows once it is
        // selected.
        ShareItem comments = new ShareItem(R.mipmap.share_icon_refresh, R.mipmap.share_icon_wechat,
                "hide comments", "show comments", 8);
        SharePopupWindow popup = new SharePopupWindow(activity, Arrays.asList(copy, comments));
        List<Integer> types = new ArrayList<>();
        popup.setItemClickListener(types::add);
        popup.showAtLocation(activity.getWindow().getDecorView(), android.view.Gravity.BOTTOM, 0, 0);

        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerview);
        // Without change animations a click rebinds its row in place.
        list.setItemAnimator(null);
        // The list creates its two rows only once it is measured and laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        TextView title = list.getChildAt(1).findViewById(R.id.title);
        assertEquals("hide comments", title.getText().toString());

        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();

        // Types are reported in click order: the toggle's 8, then the copy item's 5.
        assertEquals(Arrays.asList(8, 5), types);
        assertTrue(comments.isSelected());
        // After a second layout pass the toggle row is bound again and shows its second title.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals("show comments",
                ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // The cancel button dismisses the popup.
        popup.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void pageTitleTakesItsAttributesAndReportsClicks() {
        // Attributes are given as strings, as in XML, and read by the view's constructor.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.page_title_text, "Channel")
                .addAttribute(R.attr.page_share_show, "true")
                .build();
        PageCommonTitle title = new PageCommonTitle(activity(), attrs);
        List<String> clicks = new ArrayList<>();
        title.setTitleClickListener(new PageCommonTitle.TitleClickListener() {
            @Override
            public void onBackClick() {
                clicks.add("back");
            }

            @Override
            public void onShareClick() {
                clicks.add("share");
            }
        });

        assertEquals("Channel", ((TextView) title.findViewById(R.id.page_title_text)).getText().toString());
        assertEquals(View.VISIBLE, title.findViewById(R.id.page_title_share_btn).getVisibility());
        title.findViewById(R.id.page_title_back_btn).performClick();
        title.findViewById(R.id.page_title_share_btn).performClick();
        assertEquals(Arrays.asList("back", "share"), clicks);

        // Hiding the share button uses INVISIBLE, which keeps its space, not GONE.
        title.setShareShow(false);
        assertEquals(View.INVISIBLE, title.findViewById(R.id.page_title_share_btn).getVisibility());
    }

    @Test
    public void topBlankAndElementTitleLayOutTheirViews() {
        AppCompatActivity activity = activity();
        float density = activity.getResources().getDisplayMetrics().density;
        TopBlankView blank = new TopBlankView(10, activity);
        // The padding is 10 dp converted with the display density and rounded, for example 10 ×
        // 2.0 = 20 px at density 2.0.
        assertEquals(Math.round(10 * density), blank.findViewById(R.id.divider_space).getPaddingTop());
        // A null size falls back to 6 dp.
        TopBlankView defaultBlank = new TopBlankView((Integer) null, activity);
        assertEquals(Math.round(6 * density), defaultBlank.findViewById(R.id.divider_space).getPaddingTop());

        ElementCommonTitle title = new ElementCommonTitle(activity);
        // A one-element array lets the lambda count clicks.
        int[] moreClicks = {0};
        title.setTitle("News");
        title.setMoreClick(v -> moreClicks[0]++);
        title.findViewById(R.id.element_title_more).performClick();
        // showMore(false) after the click hides the more button with GONE.
        title.showMore(false);

        assertEquals("News", ((TextView) title.findViewById(R.id.element_title_text)).getText().toString());
        assertEquals(1, moreClicks[0]);
        assertEquals(View.GONE, title.findViewById(R.id.element_title_more).getVisibility());
    }

    /** Records the hooks in the order they run. */
    public static class HookFragment extends BaseFragment {
        /**
         * Hook names in the order the base class calls them.
         */
        final List<String> calls = new ArrayList<>();
        Bundle bundle;

        @Override
        public int getLayoutId() {
            return R.layout.fragment_blank;
        }

        @Override
        public void initBundle(Bundle bundle) {
            this.bundle = bundle;
            calls.add("initBundle");
        }

        @Override
        public void findViews(View view) {
            // Records whether both the view and the activity field were set by the time findViews
            // ran.
            calls.add(view != null && activity != null ? "findViews" : "findViews without view or activity");
        }

        @Override
        public void initView() {
            calls.add("initView");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // super runs first, so the base class updates isVisibleToUser before the hook is
            // recorded.
            super.onVisibilityChanged(visible);
            calls.add("visible " + visible);
        }
    }

    @Test
    public void fragmentHooksRunInOrderWithTheArguments() {
        AppCompatActivity activity = activity();
        HookFragment fragment = new HookFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", "7");
        fragment.setArguments(arguments);

        // commitNow creates the fragment and its view synchronously, so the hooks have run by the
        // next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        assertEquals(Arrays.asList("initBundle", "findViews", "initView", "initData"), fragment.calls);
        assertEquals("7", fragment.bundle.getString("id"));
        assertSame(activity, fragment.activity);
        assertTrue(fragment.isVisibleToUser());

        // Hiding the fragment must call onVisibilityChanged(false) as the last hook.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertFalse(fragment.isVisibleToUser());
        assertEquals("visible false", fragment.calls.get(fragment.calls.size() - 1));
    }

    /** Records the hooks in the order they run. */
    public static class HookActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public void checkLogin() {
            calls.add("checkLogin");
        }

        @Override
        public void initLayout() {
            // With no layout resource, the screen sets a blank LinearLayout as its content.
            setContentView(new LinearLayout(this));
            calls.add("initLayout");
        }

        @Override
        public void initView() {
            calls.add("initView");
        }

        @Override
        public void onUnfolded() {
            calls.add("onUnfolded");
        }

        @Override
        public void onFolded() {
            calls.add("onFolded");
        }
    }

    @Test
    public void screenHooksRunInOrderAndAPhoneIsFolded() {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();

        // Only the first four calls are checked: the login check, then layout, views and the fold
        // hook. At this default screen size the fold hook is onFolded, and folded is true.
        assertEquals(Arrays.asList("checkLogin", "initLayout", "initView", "onFolded"),
                activity.calls.subList(0, 4));
        assertTrue(activity.folded);
    }

    /**
     * Records whether initLayout and onLoggedIn were reached.
     */
    public static class PrivateActivity extends NeedLoginActivity {
        boolean laidOut;
        boolean loggedIn;

        @Override
        public void initLayout() {
            laidOut = true;
        }

        @Override
        public void onLoggedIn() {
            loggedIn = true;
        }
    }

    @Test
    public void needLoginScreenOpensSignInAndClosesWithoutALogin() {
        PrivateActivity activity = Robolectric.buildActivity(PrivateActivity.class).setup().get();

        // With no login, setup ends with the screen finishing and neither hook run.
        assertTrue(activity.isFinishing());
        assertFalse(activity.laidOut);
        assertFalse(activity.loggedIn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.raldavia.app.action.LOGIN", next.getAction());
        // The login intent is implicit: it carries only an action and no component.
        assertNull(next.getComponent());
    }
}
