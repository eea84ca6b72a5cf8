/*
 * Checks what BaseActivity applies when a subclass starts. It expects a window without a title,
 * portrait orientation and a light status bar. It also expects the locale stored in default shared
 * preferences under "xtc_configuration", and a font scale pinned to 1 although the system setting
 * is 1.3. It then checks that startActivity drops intents that nothing resolves. Last, finishing
 * all activities through AppActivityManager and destroying the page should clear
 * PopupActivityManager's popped-up flag and call releaseDialogs once.
 */
package com.brirevan.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import com.brirevan.widget.phone.dialog.DialogUtil;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnConfirmBean;
import com.brirevan.widget.phone.popup.PopupActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        /**
         * Counts releaseDialogs calls so the test can check the base class makes exactly one
         * during teardown.
         */
        int released;

        @Override
        protected void releaseDialogs() {
            released++;
        }
    }

    @Test
    public void screenRunsInTheStackWithUserLocaleAndFixedFontScale() {
        // Stored before setup, so the configuration the activity builds while being created
        // already carries English.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("xtc_configuration", "en").commit();
        RuntimeEnvironment.setFontScale(1.3f);
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertTrue((screen.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        Configuration config = screen.getResources().getConfiguration();
        assertEquals(Locale.ENGLISH, config.getLocales().get(0));
        assertEquals(1f, config.fontScale, 0f);

        // Only intents that resolve are started.
        screen.startActivity(new Intent("no.such.action"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        Intent known = new Intent("known.action");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "known";
        info.activityInfo.name = "Known";
        // Registers a resolver entry so the package manager finds an activity for this action, in
        // contrast to the unregistered action above.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(known, info);
        screen.startActivity(known);
        assertNotNull(shadowOf(screen).getNextStartedActivity());

        // A dialog left on the page stops holding back popups once the page is gone.
        DialogUtil.showDialog(DialogUtil.makeDoubleBtnConfirmDialog(screen,
                new DoubleBtnConfirmBean("t", "m", "l", "r"), false));
        // Showing the dialog sets the static flag that holds back popups.
        assertTrue(PopupActivityManager.dialogHasPoppedUp);
        AppActivityManager.getInstance().finishAll();
        assertTrue(screen.isFinishing());
        controller.destroy();
        // The flag is checked only after the controller has destroyed the page, not just after
        // finishAll marked it finishing.
        assertFalse(PopupActivityManager.dialogHasPoppedUp);
        assertEquals(1, screen.released);
    }
}
