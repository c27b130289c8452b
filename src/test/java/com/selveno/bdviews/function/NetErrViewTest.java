/*
 * Checks that a NetErrView built on the test application passes a click on its retry child to the
 * listener and shows the text given to setText.
 */
package com.selveno.bdviews.function;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.selveno.bdviews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates a bdviews view from the build's own resource APK: AAR classes, generated R, aapt, Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class NetErrViewTest {

    @Test
    public void retryReachesTheListenerAndTextShows() {
        NetErrView view = new NetErrView(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda count clicks, since a lambda may only capture an
        // effectively final variable.
        int[] retries = {0};
        view.setClickListener(() -> retries[0]++);
        view.setText("offline");

        view.findViewById(R.id.retry).performClick();

        assertEquals(1, retries[0]);
        assertEquals("offline", ((TextView) view.findViewById(R.id.text)).getText().toString());
    }
}
