/*
 * Checks PermissionUtil under Robolectric. The synchronous checks follow grants set on the shadow
 * application. Requests go through a headless fragment tagged "RxPermissions" that starts the
 * system permission prompt. The answer helper plays the user's reply by handing that fragment the
 * prompt's requested names, with one result for all of them. Requests are tested both with an
 * OnPermissionRequestListener and as an Observable emitting the names still denied. Notification
 * channel and location mode checks read NotificationManager and Settings.Secure.
 */
package com.brirevan.common.util;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.brirevan.common.permission.OnPermissionRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checksFollowTheGrants() {
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION);
        assertTrue(PermissionUtil.checkCameraPermission(app));
        assertFalse(PermissionUtil.checkAudioPermission(app));
        assertFalse(PermissionUtil.checkReadContactsPermission(app));
        // Storage needs read and write; location needs fine.
        assertFalse(PermissionUtil.checkInitPermission(app));
        assertFalse(PermissionUtil.checkLocationPermission(app));
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertTrue(PermissionUtil.checkExternalStoragePermission(app));
        // isGranted emits one Boolean per name in argument order; toList gathers them and
        // toBlocking().single() waits for that one list.
        assertEquals(Arrays.asList(true, false),
                PermissionUtil.isGranted(app, CAMERA, RECORD_AUDIO).toList().toBlocking().single());
    }

    /** Answers the pending system prompt of the headless fragment. */
    private void answer(Activity activity, int result) {
        // Idling the main looper lets the fragment issue its request, which the shadow records as
        // an activity started for result.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        // Answering with the names from the prompt's extra and its request code lets the fragment
        // match the reply to its pending request.
        String[] names = prompt.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every requested name gets the same result.
        Arrays.fill(results, result);
        ((android.app.Fragment) activity.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(prompt.requestCode, names, results);
    }

    @Test
    public void listenerRequestsAreAnsweredByThePrompt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Boolean[] granted = new Boolean[1];
        OnPermissionRequestListener listener = new OnPermissionRequestListener() {
            @Override
            public void onGrantedResult(boolean allGrantedFlag) {
                granted[0] = allGrantedFlag;
            }
        };
        PermissionUtil.requestContactPermission(activity, listener);
        answer(activity, PackageManager.PERMISSION_DENIED);
        // A denied contact request reaches the listener as false.
        assertEquals(false, granted[0]);

        granted[0] = null;
        PermissionUtil.requestCameraPermission(activity, listener);
        // The shadow grant is set along with the GRANTED answer, so the prompt result and the
        // application's permission state agree.
        shadowOf(app).grantPermissions(CAMERA);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(true, granted[0]);

        // Already granted: answered at once, no prompt.
        granted[0] = null;
        PermissionUtil.requestCameraPermission(activity, listener);
        assertEquals(true, granted[0]);
        // No prompt was started, because camera was already granted.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void rxRequestEmitsTheNamesStillDenied() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With camera already granted, only RECORD_AUDIO is expected among the denied names
        // emitted below.
        shadowOf(app).grantPermissions(CAMERA);
        TestSubscriber<String> denied = new TestSubscriber<>();
        PermissionUtil.requestPermission(activity, CAMERA, RECORD_AUDIO).subscribe(denied);
        // The prompt is posted from the io thread to the main thread.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivityForResult() == null; i++) {
            // Polls up to 100 times at 20 ms; peek leaves the recorded prompt in place for answer
            // to take.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        answer(activity, PackageManager.PERMISSION_DENIED);
        // Waits up to two seconds for the Observable to finish before checking what it emitted.
        denied.awaitTerminalEvent(2, TimeUnit.SECONDS);
        denied.assertValues(RECORD_AUDIO);
    }

    @Test
    public void notificationAndLocationSettings() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One channel has importance none, so it is switched off, while the next has low
        // importance and stays on.
        manager.createNotificationChannel(new NotificationChannel("off", "off", NotificationManager.IMPORTANCE_NONE));
        manager.createNotificationChannel(new NotificationChannel("on", "on", NotificationManager.IMPORTANCE_LOW));
        assertTrue(PermissionUtil.isNotificationEnabled(app));
        assertTrue(PermissionUtil.checkNotificationEnabledInChannel(app, "on"));
        // An id with no channel counts as enabled, while an empty id gives false.
        assertTrue(PermissionUtil.checkNotificationEnabledInChannel(app, "missing"));
        assertFalse(PermissionUtil.checkNotificationEnabledInChannel(app, "off"));
        assertFalse(PermissionUtil.checkNotificationEnabledInChannel(app, ""));
        shadowOf(manager).setNotificationsEnabled(false);
        // With notifications off for the whole app, even an enabled channel reports false.
        assertFalse(PermissionUtil.checkNotificationEnabledInChannel(app, "on"));

        // Location mode is written to the shadow secure settings: off makes Wi-Fi location report
        // disabled, and high accuracy makes location report enabled.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        assertFalse(PermissionUtil.isWifiLocationEnabled(app));
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        assertTrue(PermissionUtil.isLocationEnabled(app));
    }
}
