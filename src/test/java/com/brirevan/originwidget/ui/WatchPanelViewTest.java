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

import androidx.viewpager.widget.ViewPager;

import com.brirevan.originwidget.R;
import com.brirevan.originwidget.WatchAppFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class WatchPanelViewTest {

    private final WatchAppFixture fixture = new WatchAppFixture();
    /**
     * Workers created through the io scheduler minus those unsubscribed. Once the panel has gone
     * idle this must be back at zero.
     */
    private final AtomicInteger openIoWorkers = new AtomicInteger();

    @After
    public void resetHooks() {
        // RxJavaHooks is global state. Without this reset the counting scheduler would stay in
        // place for later tests.
        RxJavaHooks.reset();
    }

    /** Counts the io workers taken and not yet given back (unsubscribed). */
    private void countIoWorkers() {
        // Wraps every io scheduler so each worker is counted when it is created and uncounted when
        // it is unsubscribed.
        RxJavaHooks.setOnIOScheduler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                AtomicBoolean given = new AtomicBoolean();
                openIoWorkers.incrementAndGet();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return worker.schedule(action);
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        return worker.schedule(action, delay, unit);
                    }

                    @Override
                    public void unsubscribe() {
                        // A worker unsubscribed more than once is only uncounted the first time,
                        // so the count cannot drop below the real number.
                        if (given.compareAndSet(false, true)) {
                            openIoWorkers.decrementAndGet();
                        }
                        worker.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        });
    }

    @Test
    public void attachPagingAndDormancyGiveTheirIoWorkersBack() {
        countIoWorkers();
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);
        fixture.addWatch(watch("w1", 80, 1, "Home"));
        fixture.addWatch(watch("w2", 20, 4, "School"));
        WatchPanelView panel = fixture.activePanel();
        await(() -> "pages".equals(shown(panel)));

        ((ViewPager) panel.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Paging to the second watch is expected to write exactly one config insert. Waiting for
        // it makes sure the paging work has run before the panel goes dormant.
        await(() -> fixture.config.getConfigInserts().size() == 1);
        panel.onWidgetStateChange(11, new Bundle());
        // 30 s of main-looper time is the dormancy delay checked in the dormancy test below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        WatchAppFixture.settle();

        // Every worker taken by attach, paging and dormancy must have been unsubscribed by now.
        await(() -> openIoWorkers.get() == 0);
    }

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

        // Each view gets a value and then its opposite straight away. After animations run, only
        // the last setting may show.
        dot.setVisibility(View.GONE);
        dot.setVisibility(View.VISIBLE);
        signal.setConnectionState(SignalView.ONLINE);
        signal.setConnectionState(SignalView.OFFLINE);
        ring.setProgressBarStrokeWidth(12);
        // One second lets pending animations finish, so the asserts see the final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(R.drawable.ic_signal_offline, shadowOf(signal.getDrawable()).getCreatedFromResId());
        // The stroke width is checked on the progressPaint field, read by reflection.
        assertEquals(12f, ((Paint) ReflectionHelpers.getField(ring, "progressPaint")).getStrokeWidth(), 0f);
    }

    @Test
    public void inactivePanelGoesDormantAfter30sAndTheLauncherLetsTheServiceGo() {
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);
        fixture.addWatch(watch("w1", 80, 1, "Home"));
        WatchPanelView panel = fixture.activePanel();
        await(() -> "pages".equals(shown(panel)));

        panel.onWidgetStateChange(11, new Bundle());
        // 29 s must not be enough and the 30th second must be. This pins the dormancy delay at
        // exactly 30 s after state 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(panel.getWidgetViewStatus().isDormant());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.getWidgetViewStatus().isDormant());

        // By the time the panel is dormant, a service must have been started and one stopped.
        await(() -> shadowOf(fixture.app).peekNextStartedService() != null
                && shadowOf(fixture.app).getNextStoppedService() != null);
    }

    @Test
    public void dragOnASingleWatchIsLeftToTheLauncher() {
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);
        fixture.addWatch(watch("w1", 80, 1, "Home"));
        WatchPanelView panel = fixture.activePanel();
        await(() -> "pages".equals(shown(panel)));

        // With one watch there is nothing to page through. A horizontal move must go to the host
        // as command 200, with the intercept flag and this widget's provider component.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));

        assertEquals(200, fixture.host.lastCommand);
        assertTrue(fixture.host.lastExtras.getBoolean("horizontal_intercepted"));
        assertEquals("com.brirevan.originwidget/com.brirevan.originwidget.ui.WatchOriginWidget",
                fixture.host.lastExtras.getString("provider"));
    }
}
