/*
 * Checks ToastUtil after it is initialised with the application before each test. The latest toast
 * is read through ShadowToast, and its message through the content TextView of its custom layout.
 * The tests expect a plain toast to be a centred ToastCompat with the requested length. A
 * following success toast must reuse that same toast with the icon shown, and a call from a worker
 * thread must appear once the main looper runs.
 */
package com.brirevan.widget.phone.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevan.widget.phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Before
    public void setUp() {
        // ToastUtil needs the application before any toast call.
        ToastUtil.init(RuntimeEnvironment.getApplication());
    }

    private static String text(Toast toast) {
        return ((TextView) toast.getView().findViewById(R.id.tv_toast_drawer_content)).getText().toString();
    }

    @Test
    public void toastNormalShowsACentredCompatToastAndReusesIt() {
        ToastUtil.toastNormal("Saved", ToastUtil.LENGTH_LONG);
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(toast instanceof ToastCompat);
        assertEquals("Saved", text(toast));
        assertEquals(Gravity.CENTER, toast.getGravity());
        // ToastUtil.LENGTH_LONG is expected to reach the toast as Toast.LENGTH_LONG.
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        ImageView icon = toast.getView().findViewById(R.id.iv_toast_drawer_banner);
        assertEquals(View.GONE, icon.getVisibility());

        ToastUtil.toastSuccess("Done", ToastUtil.LENGTH_SHORT);
        // The same Toast object is reused, so text and icon are updated in place. That is why the
        // earlier icon reference still sees the change.
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("Done", text(toast));
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.ic_toast_loading_success, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void toastFromAWorkerThreadIsShownOnTheMainThread() throws InterruptedException {
        Thread worker = new Thread(() -> ToastUtil.toastNormal("Later", ToastUtil.LENGTH_SHORT));
        worker.start();
        // join() ensures the worker's call has returned before the main looper is drained.
        worker.join();
        // The toast only appears after the main looper runs, showing the work is posted there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Later", text(ShadowToast.getLatestToast()));
    }
}
