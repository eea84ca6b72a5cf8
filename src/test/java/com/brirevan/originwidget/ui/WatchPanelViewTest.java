package com.brirevan.originwidget.ui;

import static com.brirevan.originwidget.WatchAppFixture.await;
import static com.brirevan.originwidget.WatchAppFixture.shown;
import static com.brirevan.originwidget.WatchAppFixture.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.brirevan.originwidget.R;
import com.brirevan.originwidget.WatchAppFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WatchPanelViewTest {

    private final WatchAppFixture fixture = new WatchAppFixture();

    @Test
    public void viewsFollowTheLastSettingEvenMidAnimation() {
        LinearLayout root = new LinearLayout(fixture.app);
        RedDotView dot = new RedDotView(fixture.app);
        SignalView signal = new SignalView(fixture.app);
        CircleProgressView ring = new CircleProgressView(fixture.app);
        root.addView(dot);
        root.addView(signal);
        root.addView(ring);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);

        dot.setVisibility(View.GONE);
        dot.setVisibility(View.VISIBLE);
        signal.setConnectionState(SignalView.ONLINE);
        signal.setConnectionState(SignalView.OFFLINE);
        ring.setProgressBarStrokeWidth(12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(R.drawable.ic_signal_offline, shadowOf(signal.getDrawable()).getCreatedFromResId());
        assertEquals(12f, ((Paint) ReflectionHelpers.getField(ring, "progressPaint")).getStrokeWidth(), 0f);
    }

    @Test
    public void inactivePanelGoesDormantAfter30sAndTheLauncherLetsTheServiceGo() {
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);
        fixture.addWatch(watch("w1", 80, 1, "Home"));
        WatchPanelView panel = fixture.activePanel();
        await(() -> "pages".equals(shown(panel)));

        panel.onWidgetStateChange(11, new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(panel.getWidgetViewStatus().isDormant());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.getWidgetViewStatus().isDormant());

        await(() -> shadowOf(fixture.app).peekNextStartedService() != null
                && shadowOf(fixture.app).getNextStoppedService() != null);
    }

    @Test
    public void dragOnASingleWatchIsLeftToTheLauncher() {
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);
        fixture.addWatch(watch("w1", 80, 1, "Home"));
        WatchPanelView panel = fixture.activePanel();
        await(() -> "pages".equals(shown(panel)));

        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));

        assertEquals(200, fixture.host.lastCommand);
        assertTrue(fixture.host.lastExtras.getBoolean("horizontal_intercepted"));
        assertEquals("com.brirevan.originwidget/com.brirevan.originwidget.ui.WatchOriginWidget",
                fixture.host.lastExtras.getString("provider"));
    }
}
