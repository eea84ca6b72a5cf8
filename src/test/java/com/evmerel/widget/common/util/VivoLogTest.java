/*
 * Checks that VivoLog writes each message under the single tag vivosdk, joining the caller's tag
 * and the message with a comma, and drops messages once logging is off; tearDown switches logging
 * back on because the switch is static.
 */
package com.evmerel.widget.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VivoLogTest {

    @After
    public void tearDown() {
        VivoLog.enableLog(true);
    }

    @Test
    public void logsUnderOneTagUntilSwitchedOff() {
        VivoLog.w("Host", "first", new IllegalStateException());
        VivoLog.enableLog(false);
        VivoLog.e("Host", "second");
        assertEquals(1, ShadowLog.getLogsForTag("vivosdk").size());
        assertEquals("Host,first", ShadowLog.getLogsForTag("vivosdk").get(0).msg);
    }
}
