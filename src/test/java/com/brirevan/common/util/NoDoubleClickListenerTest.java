/*
 * Checks that NoDoubleClickListener drops a click that comes within half a second of an earlier
 * one, even when the two clicks go to different listeners on different views. A click after that
 * interval passes.
 */
package com.brirevan.common.util;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoDoubleClickListenerTest {

    @Test
    public void dropsClicksWithinHalfASecondAcrossListeners() throws Exception {
        View a = new View(RuntimeEnvironment.getApplication());
        View b = new View(RuntimeEnvironment.getApplication());
        a.setOnClickListener(counting());
        b.setOnClickListener(counting());
        a.performClick();
        // This click lands right after the one on a, so it is dropped although it belongs to a
        // different listener.
        b.performClick();
        assertEquals(1, clicks[0]);
        // 520 ms just exceeds the half-second window, with a small margin.
        Thread.sleep(520);
        b.performClick();
        assertEquals(2, clicks[0]);
    }

    /**
     * Shared by both listeners, so it totals the clicks that got through on either view.
     */
    private final int[] clicks = new int[1];

    private NoDoubleClickListener counting() {
        return new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        };
    }
}
