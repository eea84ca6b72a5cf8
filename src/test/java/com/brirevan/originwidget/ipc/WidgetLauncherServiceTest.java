package com.brirevan.originwidget.ipc;

import static com.brirevan.originwidget.WatchAppFixture.await;
import static com.brirevan.originwidget.WatchAppFixture.shown;
import static com.brirevan.originwidget.WatchAppFixture.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brirevan.originwidget.R;
import com.brirevan.originwidget.WatchAppFixture;
import com.brirevan.originwidget.activity.WidgetIntroduceActivity;
import com.brirevan.originwidget.bean.FileCache;
import com.brirevan.originwidget.bean.WatchInfo;
import com.brirevan.originwidget.bean.WidgetDataCache;
import com.brirevan.originwidget.manager.WatchStateManager;
import com.brirevan.originwidget.ui.WatchPanelView;
import com.brirevan.originwidget.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WidgetLauncherServiceTest {

    /**
     * JUnit makes a new instance per test method, so each test builds a fresh fixture and resets
     * the singletons.
     */
    private final WatchAppFixture fixture = new WatchAppFixture();

    private String text(int id) {
        return fixture.app.getString(id);
    }

    private WidgetIntroduceActivity.PageType clickAndGetIntroPage(WatchPanelView panel) {
        panel.findViewById(R.id.circleProgressView).performClick();
        Intent started = shadowOf(fixture.app).getNextStartedActivity();
        assertEquals("com.brirevan.originwidget.introduce", started.getAction());
        return (WidgetIntroduceActivity.PageType) started.getSerializableExtra("pageType");
    }

    @Test
    public void onlyTheLauncherWithTheConnectCodeGetsTheMessenger() {
        WidgetLauncherService service = fixture.startService();
        // Getting the manager sends the service intent; the test waits for it and reuses it as the
        // launcher's bind.
        WidgetLauncherCommunicateManager.getInstance(fixture.app);
        await(() -> shadowOf(fixture.app).peekNextStartedService() != null);
        Intent launcherIntent = shadowOf(fixture.app).peekNextStartedService();

        assertNotNull(service.onBind(launcherIntent));
        Intent withoutCode = new Intent(launcherIntent);
        withoutCode.removeExtra(WidgetLauncherService.CONNENT_CODE);
        // The same intent without the connect code is refused with a null binder.
        assertNull(service.onBind(withoutCode));
    }

    @Test
    public void anUpdateSentBeforeTheServiceConnectsReachesTheAppOnceItDoes() throws Exception {
        fixture.startService();
        WidgetLauncherCommunicateManager.getInstance(fixture.app).triggerUpdateConfig(1L, "w1");
        // Lets the bind and the update go out before the main looper delivers the connection.
        Thread.sleep(300);

        // Exactly one insert: the update sent before the connection is neither lost nor repeated.
        await(() -> fixture.config.getConfigInserts().size() == 1);
        assertEquals("w1", fixture.config.getConfigInserts().get(0).getAsString("watchId"));
    }

    @Test
    public void cachedWatchesShowFirstThenAMissingAppShowsThePurchasePage() {
        // Watches are seeded only in the cache, before the service starts, and no watch app is
        // installed.
        ArrayList<WatchInfo> cached = new ArrayList<>();
        cached.add(new WatchInfo().setWatchId("w1"));
        new WidgetDataCache(fixture.app, new FileCache(fixture.app))
                .put("WatchInfo", JsonUtil.toJson(cached).getBytes(StandardCharsets.UTF_8));
        fixture.startService();
        WatchPanelView panel = fixture.placeWidget();
        await(() -> "pages".equals(shown(panel)));

        // The cached pages appear without activation; only state change 10 moves the panel on to
        // the learn-more page.
        panel.onWidgetStateChange(10, new Bundle());

        await(() -> text(R.string.widget_learn_more).equals(shown(panel)));
        assertEquals(WidgetIntroduceActivity.PageType.PURCHASE, clickAndGetIntroPage(panel));
    }

    @Test
    public void installedAppWithoutWatchesShowsTheBindPage() {
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);

        WatchPanelView panel = fixture.activePanel();

        await(() -> text(R.string.widget_bind_watch).equals(shown(panel)));
    }

    @Test
    public void tooOldAppShowsTheUpdatePage() {
        // 8000 is below NEW_PROTOCOL_VERSION, and the replace broadcast makes the app check the
        // package again.
        fixture.install(8000);
        fixture.startService();
        WatchPanelView panel = fixture.placeWidget();

        fixture.app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.brirevan.watch")));

        // Once the state is 1, the intro click opens the LOW_VERSION page.
        await(() -> WatchStateManager.getInstance(fixture.app).getCurrentState() == 1);
        assertEquals(WidgetIntroduceActivity.PageType.LOW_VERSION, clickAndGetIntroPage(panel));
    }

    @Test
    public void boundWatchesArePagedAndThePagedWatchIsReportedToTheApp() {
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);
        fixture.addWatch(watch("w1", 80, 1, "Home"));
        fixture.addWatch(watch("w2", 20, 4, "School"));

        WatchPanelView panel = fixture.activePanel();

        await(() -> "pages".equals(shown(panel)));
        ViewPager pager = panel.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The first page produces no insert, or the first insert would be w1; only moving to
        // position 1 reports w2.
        pager.setCurrentItem(1);
        await(() -> fixture.config.getConfigInserts().size() == 1);
        assertEquals("w2", fixture.config.getConfigInserts().get(0).getAsString("watchId"));
    }

    @Test
    public void timeTickRedrawsThePages() {
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);
        fixture.addWatch(watch("w1", 80, 1, "Home"));
        WatchPanelView panel = fixture.activePanel();
        await(() -> "pages".equals(shown(panel)));
        // Lets any pending list swap land first, so a page replaced below comes from the tick and
        // not from a swap.
        WatchAppFixture.settle();
        ViewPager pager = panel.findViewById(R.id.viewPager);
        View page = pager.getChildAt(0);

        fixture.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));

        // A new page object shows the tick rebuilt the page view rather than rebinding it.
        await(() -> pager.getChildAt(0) != page);
        assertNotSame(page, pager.getChildAt(0));
    }
}
