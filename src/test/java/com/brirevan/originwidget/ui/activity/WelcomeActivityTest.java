package com.brirevan.originwidget.ui.activity;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.brirevan.originwidget.R;
import com.brirevan.originwidget.WatchAppFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void panelAnimatesInOnResumeAndBackFinishes() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View panel = activity.findViewById(R.id.ll_welcome);

        // The panel is brought in by an animation on resume, so the test waits for it instead of
        // checking at once.
        WatchAppFixture.await(() -> panel.getVisibility() == View.VISIBLE);

        // Back must finish the activity directly.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
