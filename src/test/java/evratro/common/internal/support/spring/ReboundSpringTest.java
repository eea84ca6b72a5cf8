/*
 * Checks when ReboundSpring reports rest as its end position, velocity, delta-time limit and
 * config change, using a context whose display reports 120 Hz; tearDown restores the static
 * maxDeltaTimeSec that one call overwrites.
 */
package evratro.common.internal.support.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galtafen.galtafen.vivo_if.galtafen.Georgia.ScreenUtilsTest;

@RunWith(RobolectricTestRunner.class)
public class ReboundSpringTest {

    @After
    public void tearDown() {
        ReboundSpring.maxDeltaTimeSec = 0.064D;
    }

    @Test
    public void restStateFollowsTargetAndVelocity() {
        Context context = ScreenUtilsTest.withRefreshRate(RuntimeEnvironment.getApplication(), 120f);
        ReboundSpring spring = new ReboundSpring();
        spring.setContext(context);
        assertTrue(spring.isAtRest());
        spring.setEndPosition(100);
        assertFalse(spring.isAtRest());
        // After this call the static maxDeltaTimeSec reads 0.032 instead of 40, and the spring
        // counts as at rest although its end position is still 100.
        spring.setMaxDeltaTimeSec(40);
        assertTrue(spring.isAtRest());
        assertEquals(0.032D, ReboundSpring.maxDeltaTimeSec, 0);
        spring.setCurrentVelocity(1);
        assertFalse(spring.isAtRest());
        // With velocity back at 0, end position 41 and SpringConfig(0, 26), the spring is at rest
        // again.
        spring.setCurrentVelocity(0).setEndPosition(41);
        spring.setSpringConfig(new SpringConfig(0, 26));
        assertTrue(spring.isAtRest());
    }
}
