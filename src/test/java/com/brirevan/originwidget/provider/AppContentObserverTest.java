package com.brirevan.originwidget.provider;

import static com.brirevan.originwidget.WatchAppFixture.await;
import static com.brirevan.originwidget.WatchAppFixture.shown;
import static com.brirevan.originwidget.WatchAppFixture.watch;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.brirevan.originwidget.R;
import com.brirevan.originwidget.WatchAppFixture;
import com.brirevan.originwidget.bean.FileCache;
import com.brirevan.originwidget.bean.RefreshConfig;
import com.brirevan.originwidget.ui.WatchPanelView;
import com.brirevan.watch.WatchAppProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class AppContentObserverTest {

    private final WatchAppFixture fixture = new WatchAppFixture();

    @Test
    public void loginDataChangeAndLogoutOfTheWatchAppReachThePanel() {
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);
        WatchPanelView panel = fixture.activePanel();
        String bindPage = fixture.app.getString(R.string.widget_bind_watch);
        await(() -> bindPage.equals(shown(panel)));

        // The first row moves the bind page to the pages; settling keeps its list swap from
        // landing after the second row's.
        fixture.addWatch(watch("w1", 80, 1, "Home"));
        await(() -> "pages".equals(shown(panel)));
        WatchAppFixture.settle();

        fixture.addWatch(watch("w2", 60, 1, "Park"));
        ViewPager pager = panel.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter().getCount() == 2);

        // Deleting every row is the logout: the panel returns to the bind page and the cached
        // watch list is cleared.
        fixture.app.getContentResolver().delete(Uri.parse("content://com.brirevan.data/all"), null, null);
        await(() -> bindPage.equals(shown(panel)));
        assertNull(new FileCache(fixture.app).get("WatchInfo"));
    }

    @Test
    public void anEmptyRefreshConfigIsReadAndClosed() {
        MatrixCursor empty = new MatrixCursor(new String[]{"refreshRate"});
        // Replaces the fixture's config provider for this test with one returning an empty cursor
        // holding only a refreshRate column.
        ShadowContentResolver.registerProviderInternal(WatchAppProvider.CONFIG_AUTHORITY, new WatchAppProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                    String sortOrder) {
                return empty;
            }
        });

        RefreshConfig.updateConfig(fixture.app);

        // The config is read off the main thread; the test passes only once the cursor is closed,
        // even with no rows.
        await(empty::isClosed);
    }
}
