/*
 * Builds an EasyBottomView from BottomTabData lists under Robolectric and checks its children,
 * reading labels and icons by their resource ids. The tab-change listener only receives the
 * clicked position, and the test calls setSelect itself to move the selection. The second test
 * calls setData twice on one bar and then reads the child views and the tabs field, so it depends
 * on setData clearing what an earlier call built.
 */
package com.selveno.bdbottomtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.selveno.bdbottomtab.entity.BottomTabData;
import com.selveno.bdbottomtab.tabs.NormalTab;
import com.selveno.bdbottomtab.tabs.NormalTabUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.resource.ResourceScope;
import app.resource.ResourceType;

/** NORMAL tabs from BottomTabData: a click reports the position, setSelect marks the tab, rebuilding keeps only the new tabs. */
@RunWith(RobolectricTestRunner.class)
public class EasyBottomViewTest {

    /**
     * Every tab uses the same drawable, text colour, scope and resource type, so the tests differ
     * only in position, the up flag and the label.
     */
    private static BottomTabData normal(int position, boolean up, String text) {
        return BottomTabData.createNormalTab(position, up, R.drawable.bottom_tab_icon, text,
                R.color.bottom_tab_text, ResourceScope.RES, ResourceType.SELECTOR);
    }

    @Test
    public void clickReportsPositionAndSetSelectMarksTheTab() {
        Context context = RuntimeEnvironment.getApplication();
        EasyBottomView bar = new EasyBottomView(context);
        List<Integer> reported = new ArrayList<>();
        // The listener appends each position it receives, so the list shows both how many
        // callbacks fired and with which position.
        bar.setOnTabChangeListener(reported::add);
        bar.setData(Arrays.asList(normal(0, false, "home"), normal(1, true, "add"), normal(2, false, "me")));

        assertEquals(3, bar.getChildCount());
        // The middle tab was created with up set to true, so setData must build a NormalTabUp for
        // it rather than a plain NormalTab.
        assertTrue(bar.getChildAt(1) instanceof NormalTabUp);
        NormalTab me = (NormalTab) bar.getChildAt(2);
        TextView label = me.findViewById(R.id.tab_text);
        assertEquals("me", label.getText().toString());
        // The colour is read before any selection, so the check after setSelect shows that
        // selecting changed the label's colour.
        int unselectedColor = label.getCurrentTextColor();

        me.performClick();
        // The list holds exactly one entry, 2; a second entry would mean one click was reported
        // twice.
        assertEquals(Arrays.asList(2), reported);
        // A click only reports; the owner selects.
        assertFalse(me.isSelected());

        // setSelect takes the tab's position; selecting 2 must mark that tab and its image and
        // leave tab 0 unselected.
        bar.setSelect(2);
        assertTrue(me.isSelected());
        assertTrue(me.findViewById(R.id.tab_image).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
        assertNotEquals(unselectedColor, label.getCurrentTextColor());
    }

    @Test
    public void rebuildingKeepsOnlyTheNewTabs() {
        EasyBottomView bar = new EasyBottomView(RuntimeEnvironment.getApplication());
        bar.setData(Arrays.asList(normal(0, false, "a"), normal(1, false, "b"), normal(2, false, "c")));
        // The first tab is kept from the first build, so the test can show that selecting after
        // the rebuild does not reach a view that is no longer shown.
        BottomTab oldFirst = (BottomTab) bar.getChildAt(0);

        bar.setData(Arrays.asList(normal(0, false, "x"), normal(1, false, "y")));
        bar.setSelect(0);

        assertEquals(2, bar.getChildCount());
        // tabs is read directly: a size of 2 rather than 5 shows the old entries were dropped, not
        // appended to.
        assertEquals(2, bar.tabs.size());
        assertTrue(bar.getChildAt(0).isSelected());
        assertFalse(oldFirst.isSelected());
    }
}
