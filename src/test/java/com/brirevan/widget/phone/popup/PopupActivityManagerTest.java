/*
 * Robolectric tests for the popup queue in PopupActivityManager. show() queues a popup activity
 * and returns its command index. The manager starts a popup only when no dialog is up, no earlier
 * popup is still alive, and the app's package is the top task. Launches are observed through the
 * shadow application's queue of started activities. The static fields dialogHasPoppedUp and
 * dialogBean are reset before each test, and after each test every started popup is reported
 * destroyed, so queued entries drain.
 */
package com.brirevan.widget.phone.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brirevan.widget.phone.dialog.DialogUtil;
import com.brirevan.widget.phone.dialog.bean.SingleBtnConfirmBean;
import com.brirevan.widget.phone.popup.activity.CustomActivity13;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PopupActivityManagerTest {

    private Application app;
    /**
     * Holds the last non-null intent returned by next(), which is where the teardown loop starts.
     * It is null if no popup was started.
     */
    private Intent started;

    /** Makes the given package the top task (the manager pops up only while the app is in front). */
    public static void setTopPackage(Context context, String packageName) {
        // Installs a single running task whose top activity belongs to the given package, so the
        // manager's in-front check sees that package.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, "Top");
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts with the app in front, unless the test changes this itself.
        setTopPackage(app, app.getPackageName());
        PopupActivityManager.dialogHasPoppedUp = false;
        PopupActivityManager.dialogBean = null;
    }

    @After
    public void endStartedPopups() {
        // The dialog flag is cleared and the app put back in front so that each notifyDestroyed
        // below can start the next queued popup.
        PopupActivityManager.dialogHasPoppedUp = false;
        setTopPackage(app, app.getPackageName());
        // Each pass reports the current popup destroyed by its commandIndex extra, then next()
        // collects any popup started in response. The loop ends when none is started.
        for (Intent i = started; i != null; i = next()) {
            PopupActivityManager.notifyDestroyed(0, i.getIntExtra("commandIndex", -1));
        }
    }

    /**
     * Pops the next started-activity intent, which is null if nothing was started, and remembers
     * any non-null one for the teardown.
     */
    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent != null) {
            started = intent;
        }
        return intent;
    }

    private Dialog showDialogOn(Activity page) {
        Dialog dialog = DialogUtil.makeSingleBtnConfirmDialog(page, new SingleBtnConfirmBean("t", "c", "ok"), false);
        DialogUtil.showDialog(dialog);
        return dialog;
    }

    @Test
    public void popupWaitsWhileADialogIsUpAndGoesOnWhenItIsDismissed() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = showDialogOn(page);
        BasePopupActivityInfo info = new BasePopupActivityInfo(2, null);
        int index = PopupActivityManager.show(page, CustomActivity13.class, info);
        // While a dialog made through DialogUtil is showing, show() only queues the popup.
        assertNull(next());

        // Dismissing through DialogUtil triggers the launch. The intent carries the index returned
        // by show() and the level from the info, and getInfo returns that same info object.
        DialogUtil.dismissDialog(dialog);
        Intent intent = next();
        assertEquals(CustomActivity13.class.getName(), intent.getComponent().getClassName());
        assertEquals(index, intent.getIntExtra("commandIndex", -1));
        assertEquals(2, intent.getIntExtra("popupLevel", 0));
        assertSame(info, PopupActivityManager.getInfo(index));
    }

    @Test
    public void destroyedPageReleasesOnlyItsOwnDialog() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        showDialogOn(page);
        PopupActivityManager.show(app, PopupBaseActivity.class, new BasePopupActivityInfo(0, null));
        // checkDismiss for an activity that showed no dialog leaves the wait in place. Only the
        // page that showed the dialog releases it.
        PopupActivityManager.checkDismiss(other);
        assertNull(next());
        PopupActivityManager.checkDismiss(page);
        assertEquals(PopupBaseActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void popupsComeOneAtATimeAndAbandonedOnesAreSkipped() {
        int first = PopupActivityManager.show(app, PopupBaseActivity.class, new BasePopupActivityInfo(0, null));
        BasePopupActivityInfo abandoned = new BasePopupActivityInfo(0, null);
        abandoned.setAbandonNext(true);
        int second = PopupActivityManager.show(app, PopupBaseActivity.class, abandoned);
        int third = PopupActivityManager.show(app, PopupBaseActivity.class, new BasePopupActivityInfo(0, null));
        // Only the first popup starts, and the other two wait behind it.
        assertEquals(first, next().getIntExtra("commandIndex", -1));
        assertNull(next());

        // Once the first popup is destroyed, its info is dropped. The entry marked with
        // setAbandonNext(true) is also removed without ever starting, so the third popup starts
        // next.
        PopupActivityManager.notifyDestroyed(0, first);
        assertNull(PopupActivityManager.getInfo(first));
        assertNull(PopupActivityManager.getInfo(second));
        assertEquals(third, next().getIntExtra("commandIndex", -1));
    }

    @Test
    public void popupWaitsUntilTheAppIsInFront() {
        // With another package on top, show() queues without starting anything.
        setTopPackage(app, "com.example.other");
        PopupActivityManager.show(app, PopupBaseActivity.class, new BasePopupActivityInfo(0, null));
        assertNull(next());
        setTopPackage(app, app.getPackageName());
        // checkIfContinueToPop re-checks the queue once the app is back in front, and the waiting
        // popup then starts.
        PopupActivityManager.checkIfContinueToPop();
        assertEquals(PopupBaseActivity.class.getName(), next().getComponent().getClassName());
    }
}
