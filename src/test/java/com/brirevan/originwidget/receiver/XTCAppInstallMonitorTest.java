package com.brirevan.originwidget.receiver;

import static com.brirevan.originwidget.WatchAppFixture.await;
import static com.brirevan.originwidget.WatchAppFixture.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.brirevan.originwidget.R;
import com.brirevan.originwidget.WatchAppFixture;
import com.brirevan.originwidget.manager.WatchStateManager;
import com.brirevan.originwidget.ui.WatchPanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XTCAppInstallMonitorTest {

    private final WatchAppFixture fixture = new WatchAppFixture();

    private void broadcast(String action, String packageName) {
        fixture.app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
    }

    @Test
    public void removingAndInstallingTheWatchAppMovesThePanel() {
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);
        WatchPanelView panel = fixture.activePanel();
        String bindPage = fixture.app.getString(R.string.widget_bind_watch);
        await(() -> bindPage.equals(shown(panel)));
        // the count, data and location queries of the activation end before the package moves
        WatchAppFixture.settle();
        WatchStateManager stateManager = WatchStateManager.getInstance(fixture.app);

        // Removing some other package must leave the state at 2.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.other.app");
        WatchAppFixture.idle();
        assertEquals(2, stateManager.getCurrentState());

        // The package leaves the package manager before the broadcast, so a check made on receipt
        // already finds it gone.
        shadowOf(fixture.app.getPackageManager()).removePackage(WatchAppFixture.WATCH_PACKAGE);
        broadcast(Intent.ACTION_PACKAGE_REMOVED, WatchAppFixture.WATCH_PACKAGE);
        await(() -> stateManager.getCurrentState() == 3);

        // Installed before the added broadcast for the same reason; with no watch rows the panel
        // lands on the bind page again.
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);
        broadcast(Intent.ACTION_PACKAGE_ADDED, WatchAppFixture.WATCH_PACKAGE);
        await(() -> bindPage.equals(shown(panel)));
    }
}
