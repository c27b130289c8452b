/*
 * Builds each bdviews dialog and widget directly on a fresh AppCompatActivity and checks its views
 * and callbacks. Dialogs are shown, then their public view fields are read or clicked. Layout
 * widgets are measured and laid out by hand at fixed sizes, and the tests read the resulting
 * positions. Callbacks append to lists or arrays captured by the lambdas, so the tests can check
 * both how many events fired and in what order.
 */
package com.selveno.bdviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdviews.apng.APNGDrawable;
import com.selveno.bdviews.dialog.BottomSelectDialogButtonStyle;
import com.selveno.bdviews.dialog.CenterSelectDialog;
import com.selveno.bdviews.dialog.InputTextMsgDialog;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.loading.CenterLoadingDialog;
import com.selveno.bdviews.loading.DealingView;
import com.selveno.bdviews.others.WarpLinearLayout;
import com.selveno.bdviews.pickerviw.DateTimePickerView;
import com.selveno.bdviews.pickerviw.DivisionItem;
import com.selveno.bdviews.pickerviw.DivisionPickerView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.selveno.bdviews.verticaltab.VerticalTabLayout;
import com.selveno.bdviews.verticaltab.widget.TabItem;
import com.selveno.bdviews.verticaltab.widget.TabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import tab.TabAdapter;

/** The bdviews dialogs and widgets built through their classes with the build's layouts. */
@RunWith(RobolectricTestRunner.class)
public class BdviewsWidgetsTest {

    /**
     * setup() runs the full lifecycle through resume. Each call builds a new activity, so nothing
     * is shared between tests.
     */
    private static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Asks the adapter for a new row view with no convertView instead of reading on-screen
     * children, because the ListView has no layout pass here. The adapter's click handling still
     * runs when the returned view is clicked.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    // ---- dialogs ----

    @Test
    public void alertDialogShowsTextsRunsConfirmAndHidesAMissingCancel() {
        // A one-element array lets the lambda update a count it can only capture as effectively
        // final.
        int[] confirms = {0};
        MyAlertDialog dialog = new MyAlertDialog.Builder(activity())
                .setTitle("t").setMessage("m")
                .setConfirmButton("ok", v -> confirms[0]++)
                .create();
        dialog.show();

        assertEquals("t", dialog.titleView.getText().toString());
        assertEquals("m", dialog.messageView.getText().toString());
        // No cancel button was set, so both the cancel view and the divider next to it are hidden.
        assertEquals(View.GONE, dialog.cancelView.getVisibility());
        assertEquals(View.GONE, dialog.centerLine.getVisibility());
        dialog.confirmView.performClick();
        assertEquals(1, confirms[0]);
        // Confirm runs its listener once and then dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void centerSelectRowsShowItemsAndAClickReportsThePosition() {
        CenterSelectDialog dialog = new CenterSelectDialog(activity(), Arrays.asList("a", "b", "c"), false);
        List<Integer> clicked = new ArrayList<>();
        dialog.setItemClickListener(clicked::add);
        dialog.show();
        ListView list = dialog.findViewById(R.id.list);

        // Position 1 binds "b", and clicking it reports 1 to the listener.
        View second = row(list, 1);
        assertEquals("b", ((TextView) second.findViewById(R.id.text)).getText().toString());
        second.performClick();
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void bottomSelectReportsRowsAndCancelCloses() {
        BottomSelectDialogButtonStyle dialog = new BottomSelectDialogButtonStyle(activity(), Arrays.asList("x", "y"));
        List<Integer> clicked = new ArrayList<>();
        dialog.setItemClickListener(clicked::add);
        dialog.show();
        ListView list = dialog.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());

        row(list, 0).performClick();
        assertEquals(Arrays.asList(0), clicked);
        // The cancel view closes the dialog without reporting a row.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputDialogSendsTrimmedTextWithinTheLimitOnly() {
        InputTextMsgDialog dialog = new InputTextMsgDialog(activity(), R.style.asdk_dialog_center);
        List<String> sent = new ArrayList<>(), closed = new ArrayList<>();
        dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void dismiss(String content) {
                closed.add(content);
            }

            @Override
            public void onTextSend(String msg) {
                sent.add(msg);
            }
        });
        dialog.setMaxLength(5);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle(); // the send button is wired on a later loop pass

        dialog.inputEditText.setText("123456");
        // Six characters against a limit of 5 shows "6/5", and confirm sends nothing and leaves
        // the dialog open.
        assertEquals("6/5", dialog.textCount.getText().toString());
        dialog.confirmButton.performClick();
        assertTrue(sent.isEmpty());
        assertTrue(dialog.isShowing());

        dialog.inputEditText.setText("  hi  ");
        dialog.confirmButton.performClick();
        // Surrounding spaces are trimmed before sending. A valid send closes the dialog, and the
        // dismiss callback receives an empty string.
        assertEquals(Arrays.asList("hi"), sent);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(""), closed);
    }

    @Test
    public void loadingDialogsShowTheirMessageAndIgnoreBack() {
        AppCompatActivity activity = activity();
        CenterLoadingDialog loading = new CenterLoadingDialog.Builder(activity).setMessage("up").create();
        // The builder's create() already shows the dialog, so no show call is needed.
        assertTrue(loading.isShowing());
        assertEquals("up", ((TextView) loading.findViewById(R.id.message)).getText().toString());

        DealingView dealing = new DealingView(activity);
        dealing.setMessage("busy");
        dealing.show();
        // A back press leaves the DealingView showing.
        dealing.onBackPressed();
        assertTrue(dealing.isShowing());
        assertEquals("busy", dealing.messageText.getText().toString());
    }

    // ---- widgets ----

    @Test
    public void flowLayoutWrapsToTheNextLine() {
        WarpLinearLayout flow = new WarpLinearLayout(activity());
        for (int i = 0; i < 3; i++) {
            View chip = new View(flow.getContext());
            chip.setLayoutParams(new ViewGroup.MarginLayoutParams(40, 20));
            flow.addView(chip);
        }
        // With a width of exactly 100, chips 40 wide fit at 0 and 40 (80 in total). A third chip
        // would reach 120, so it wraps to left 0 and top 20. Two rows of 20 give a measured height
        // of 40.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());

        assertEquals(40, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(20, flow.getChildAt(2).getTop());
        assertEquals(40, flow.getMeasuredHeight());
    }

    @Test
    public void dateTimePickerKeepsWithinTheStartAndCountsMonthsFromOne() {
        DateTimePickerView picker = new DateTimePickerView(activity());
        Calendar start = Calendar.getInstance();
        start.set(2030, Calendar.MARCH, 5, 10, 0, 0);
        picker.setStartDate(start);
        Calendar early = (Calendar) start.clone();
        // Three days before a start on the 5th is the 2nd. The picker clamps that to the start, so
        // the day reads back as 5.
        early.add(Calendar.DAY_OF_MONTH, -3);
        picker.setSelectedDate(early);
        assertEquals(5, picker.getSelectedDate().get(Calendar.DAY_OF_MONTH));

        // Month 2 is taken as February, counting from one. Day 30 is clamped to 28 because 2031 is
        // not a leap year, and the map reports the month with the same numbering.
        picker.setSelectedDate(2031, 2, 30);
        Map<Integer, Integer> date = picker.getSelectedDateMayNon();
        assertEquals(Integer.valueOf(2), date.get(Calendar.MONTH));
        assertEquals(Integer.valueOf(28), date.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void divisionPickerReportsTheDeepestEntry() {
        DivisionPickerView picker = new DivisionPickerView(activity());
        Division city = new Division("c1", "city", null);
        Division province = new Division("p1", "province", Arrays.asList(city));
        List<DivisionItem> chosen = new ArrayList<>();
        picker.setOnSelectedDateChangedListener(chosen::add);
        // The -1 positions pick no explicit entry. The one province has a single city whose
        // children are null, so the deepest selection is "c1" and the third wheel is hidden.
        picker.setData(Arrays.asList(province), -1, -1, -1);

        assertEquals("c1", picker.getSelected().getId());
        assertEquals(View.GONE, picker.wheels[2].getVisibility());
    }

    @Test
    public void verticalTabsSelectAndReportOnce() {
        VerticalTabLayout tabs = new VerticalTabLayout(activity());
        tabs.setTabAdapter(new TabAdapter() {
            public int getCount() { return 3; }
            public TabItem.TabBadge getBadge(int p) { return null; }
            public TabItem.TabTitle getTitle(int p) {
                // The first colour passed is the one for the selected tab and the second for
                // unselected tabs, as the asserts on tabs 2 and 0 confirm.
                return new TabItem.TabTitle.Builder().setContent("t" + p).setTextColor(0xFFFF0000, 0xFF000000).build();
            }
            public TabItem.TabIcon getIcon(int p) { return null; }
            public int getBackground(int p) { return 0; }
        });
        List<String> events = new ArrayList<>();
        tabs.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabView tab, int position) { events.add("sel" + position); }
            public void onTabReselected(TabView tab, int position) { events.add("re" + position); }
        });

        tabs.getTabAt(2).performClick();
        tabs.setTabSelected(2);
        // A click selects tab 2 once. Selecting the same tab again fires only the reselected
        // callback.
        assertEquals(Arrays.asList("sel2", "re2"), events);
        assertEquals(0xFFFF0000, tabs.getTabAt(2).titleView.getCurrentTextColor());
        assertEquals(0xFF000000, tabs.getTabAt(0).titleView.getCurrentTextColor());
    }

    @Test
    public void refreshLayoutBringsItsHeaderAndFooter() {
        AppCompatActivity activity = activity();
        CustomSmartRefreshLayout refresh = new CustomSmartRefreshLayout(activity);
        refresh.addView(new RecyclerView(activity));
        activity.setContentView(refresh);

        assertTrue(refresh.getRefreshHeader() instanceof CustomSmartRefreshLayout.Header);
        assertTrue(refresh.getRefreshFooter() instanceof CustomSmartRefreshLayout.Footer);
        // setNoMoreData(true) on the footer switches its text to the no-more message.
        refresh.getRefreshFooter().setNoMoreData(true);
        assertEquals("没有更多了", ((CustomSmartRefreshLayout.Footer) refresh.getRefreshFooter()).textView.getText().toString());
    }

    @Test
    public void apngDrawableShowsTheFirstFrameOfAFileOrNothingForAMissingAsset() throws Exception {
        File png = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8×6 bitmap is written out as a PNG, so the first decoded frame must be 8 pixels
            // wide.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(8, APNGDrawable.fromFile(png.getAbsolutePath()).getBitmap().getWidth());
        // A missing asset gives a drawable with a null bitmap rather than an exception.
        assertNull(APNGDrawable.create(activity(), "no_such_asset.png").getBitmap());
    }

    /**
     * A minimal DivisionItem tree for the picker; null children mark a leaf.
     */
    private static class Division implements DivisionItem {
        final String id, text;
        final List<Division> children;

        Division(String id, String text, List<Division> children) {
            this.id = id;
            this.text = text;
            this.children = children;
        }

        public String getId() { return id; }
        public String getText() { return text; }
        public List<Division> getChildren() { return children; }
    }
}
