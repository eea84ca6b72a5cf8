/*
 * Drives PermissionDialog against a BaseActivity subclass under Robolectric. Before each test the
 * location settings and app details settings intents are registered with the shadow package
 * manager, since the base activity drops intents that nothing resolves. The exit dialog from
 * openSettingActivity shows at once and finishes the page whether the user confirms or cancels.
 * The other factory methods return dialogs unshown, and confirming one opens app details settings
 * without finishing the page. After each test the static popup flag is reset through
 * PopupActivityManager.
 */
package com.brirevan.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.brirevan.common.R;
import com.brirevan.common.base.BaseActivity;
import com.brirevan.widget.phone.popup.PopupActivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    public static class Screen extends BaseActivity {
        @Override
        protected void releaseDialogs() {
        }
    }

    /**
     * JUnit creates a new test instance per test method, so each test starts with its own set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Screen.class).setup().get();

    /** The system settings screens, so the page's start filter lets the jumps through. */
    @Before
    public void installSettings() {
        for (Intent intent : new Intent[]{new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null))}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.android.settings";
            info.activityInfo.name = "Settings";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
        }
    }

    @After
    public void tearDown() {
        // Showing a dialog sets a static flag in PopupActivityManager, so it is reset here to keep
        // tests independent.
        PopupActivityManager.notifyDialogDismissed();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void assertSettingsOpened() {
        // Takes the next started intent; if nothing was started it is null and the action check
        // throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void exitDialogOpensSettingsOrJustQuits() {
        PermissionDialog.openSettingActivity(activity, "camera");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.permission_apply), text(dialog, R.id.tv_title));
        dialog.findViewById(R.id.btn_sure).performClick();
        assertSettingsOpened();
        // Confirming the exit dialog both opens settings and finishes the page.
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        Activity other = Robolectric.buildActivity(Screen.class).setup().get();
        PermissionDialog.openSettingActivity(other, "camera");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    @Test
    public void permissionDialogsAreReturnedUnshownAndLeadToSettings() {
        // A null second argument is accepted here; the content text fills the app name into the
        // location tip.
        Dialog dialog = PermissionDialog.getLocationPermissionDialog(activity, null);
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.location_permission_tip, activity.getString(R.string.watch_app_name)),
                text(dialog, R.id.tv_content));

        dialog = PermissionDialog.showContactPermissionDialog(activity);
        assertEquals(activity.getString(R.string.reminder), text(dialog, R.id.tv_title));
        assertEquals(activity.getString(R.string.go_setting), text(dialog, R.id.btn_sure));
        dialog.show();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses; no settings screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog = PermissionDialog.getCameraPermissionDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        assertSettingsOpened();
        // Unlike the exit dialog, confirming this one leaves the page running.
        assertFalse(activity.isFinishing());

        PermissionDialog.jump2GPSSetting(activity, 7);
        // The given request code is passed through to startActivityForResult unchanged.
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
