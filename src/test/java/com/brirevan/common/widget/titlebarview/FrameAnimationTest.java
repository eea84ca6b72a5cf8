/*
 * Plays a two-frame background animation on a view in a shown activity window. The main looper is
 * advanced by virtual time to step frames 100 ms apart. A listener appends s, r and e to a shared
 * buffer, so the tests can check the order of start, repeat and end callbacks and which drawable
 * resource each frame set.
 */
package com.brirevan.common.widget.titlebarview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brirevan.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimationTest {

    /**
     * JUnit creates a new instance per test method, so each test starts with an empty buffer.
     */
    private final StringBuilder events = new StringBuilder();

    /**
     * Two frames at 100 ms each make one pass 200 ms; repeat chooses looping over a single pass.
     */
    private FrameAnimation animation(View view, boolean repeat) {
        FrameAnimation animation = new FrameAnimation(view,
                new int[]{R.drawable.titlebar_loading_1, R.drawable.titlebar_loading_2}, 100, repeat);
        animation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
                events.append('s');
            }

            @Override
            public void onAnimationRepeat() {
                events.append('r');
            }

            @Override
            public void onAnimationEnd() {
                events.append('e');
            }
        });
        return animation;
    }

    /** A view in a shown window, so its posts reach the main looper. */
    private View shownView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        return view;
    }

    /**
     * Runs every main-looper task scheduled within the next ms of virtual time.
     */
    private void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsEachFrameOnceThenEnds() {
        View view = shownView();
        FrameAnimation animation = animation(view, false);
        animation.startFrameAnimation();
        assertTrue(animation.isRunning());
        advance(100);
        assertEquals(R.drawable.titlebar_loading_1, shadowOf(view.getBackground()).getCreatedFromResId());
        // The second frame is the last, so a non-repeating run ends here: start then end, with no
        // repeat.
        advance(100);
        assertEquals(R.drawable.titlebar_loading_2, shadowOf(view.getBackground()).getCreatedFromResId());
        assertEquals("se", events.toString());
        assertFalse(animation.isRunning());
    }

    @Test
    public void repeatsUntilStopped() {
        View view = shownView();
        FrameAnimation animation = animation(view, true);
        animation.startFrameAnimation();
        // 350 ms covers one full 200 ms pass. The expected "srs" means that wrapping around
        // reports repeat and then start again; the next wrap, at 400 ms, lies beyond this window.
        advance(350);
        assertEquals("srs", events.toString());
        animation.stopFrameAnimation();
        // After stop, further time produces no callbacks at all, not even an end.
        advance(500);
        assertEquals("srs", events.toString());
        assertFalse(animation.isRunning());
    }
}
