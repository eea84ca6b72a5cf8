package com.brirevan.originwidget.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brirevan.originwidget.R;
import com.brirevan.originwidget.WatchAppFixture;
import com.brirevan.originwidget.manager.WatchStateManager;
import com.brirevan.originwidget.ui.WatchPanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnbindingStateTest {

    private final WatchAppFixture fixture = new WatchAppFixture();

    private WatchPanelView unboundPanel() {
        // The state is set before the widget is placed, so the panel is built unbound without
        // activation or a service.
        WatchStateManager.getInstance(fixture.app).setCurrentState(CommonViewState.STATE_UNBIND);
        return fixture.placeWidget();
    }

    @Test
    public void bindButtonOpensTheBindPageOfTheWatchApp() {
        fixture.install(WatchAppFixture.NEW_PROTOCOL_VERSION);

        // With the watch app installed, the click starts an activity whose data names the app's
        // bind screen.
        unboundPanel().findViewById(R.id.circleProgressView).performClick();

        Intent started = shadowOf(fixture.app).getNextStartedActivity();
        assertEquals("xtccallwatch://xtc?pathAndroid=com.brirevan.account.activity.bind.CaptureActivity",
                started.getDataString());
    }

    @Test
    public void bindButtonAsksForTheWatchAppWhenItIsMissing() {
        // Without the watch app, no activity starts and a toast asks for the app instead.
        unboundPanel().findViewById(R.id.circleProgressView).performClick();

        assertNull(shadowOf(fixture.app).getNextStartedActivity());
        assertEquals(fixture.app.getString(R.string.please_download_xtc_app), ShadowToast.getTextOfLatestToast());
    }
}
