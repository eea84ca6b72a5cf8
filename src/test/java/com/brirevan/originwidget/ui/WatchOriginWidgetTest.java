package com.brirevan.originwidget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.viewpager.widget.ViewPager;

import com.brirevan.originwidget.R;
import com.brirevan.originwidget.WatchAppFixture;
import com.brirevan.originwidget.bean.FileCache;
import com.brirevan.originwidget.bean.MemCache;
import com.brirevan.originwidget.bean.WatchInfo;
import com.brirevan.originwidget.bean.WidgetDataCache;
import com.brirevan.originwidget.manager.WatchStateManager;
import com.brirevan.originwidget.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WatchOriginWidgetTest {

    private final WatchAppFixture fixture = new WatchAppFixture();

    @Test
    public void placedWidgetShowsTheCachedWatches() {
        ArrayList<WatchInfo> watches = new ArrayList<>();
        watches.add(new WatchInfo().setWatchId("w1").setBatteryPower(80).setOnlineStatus(1));
        watches.add(new WatchInfo().setWatchId("w2").setBatteryPower(5).setOnlineStatus(4));
        // The widget reads its watch list from the file-backed cache under the "WatchInfo" key, so
        // the list is written before the widget is placed. Two entries must give two pages.
        new WidgetDataCache(fixture.app, new FileCache(fixture.app))
                .put("WatchInfo", JsonUtil.toJson(watches).getBytes(StandardCharsets.UTF_8));

        WatchPanelView panel = fixture.placeWidget();

        ViewPager pager = panel.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void placedWidgetWithoutCacheShowsTheLastState() {
        // With no cached watches the panel falls back to the stored state, and state 2 is expected
        // to show the bind-watch text.
        WatchStateManager.getInstance(fixture.app).setCurrentState(2);

        WatchPanelView panel = fixture.placeWidget();

        assertEquals(fixture.app.getString(R.string.widget_bind_watch), WatchAppFixture.shown(panel));
    }

    @Test
    public void aMegabyteOfWatchDataStaysInTheMemoryCache() {
        MemCache cache = new MemCache();

        // One mebibyte (1 << 20 = 1,048,576 bytes) must be kept by the memory cache, not rejected
        // or evicted on put.
        cache.put("WatchInfo", new byte[1 << 20]);

        assertNotNull(cache.get("WatchInfo"));
    }
}
