/*
 * Runs the UI kit the way an outside program would, in a single test. The test builds a plain
 * activity and opens a two-button confirm dialog, a CustomActivity13 popup, a text-list popup
 * window and a normal toast. It hands each view to ViewDump.print, which saves a PNG under target
 * and prints the visible texts. The configured screen of 360 by 640 dp at xhdpi fixes the picture
 * width: the dialog and popup activity are drawn at full width, the popup window and toast at
 * half. Nothing is asserted, so the test fails only if a step throws.
 */
package com.brirevan.widget.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.brirevan.util.ViewDump;
import com.brirevan.widget.phone.dialog.DialogUtil;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnConfirmBean;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.widget.phone.popup.activity.CustomActivity13;
import com.brirevan.widget.phone.popup.bean.CustomBean13;
import com.brirevan.widget.phone.popupwindow.PopupWindowUtil;
import com.brirevan.widget.phone.popupwindow.bean.TextListBean;
import com.brirevan.widget.phone.popupwindow.bean.TextListItemBean;
import com.brirevan.widget.phone.toast.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * The UI library as another program meets it: a plain activity opens one dialog, one popup
 * activity, one popup window and one toast of the kit; their texts are printed and drawn under
 * target/. Run: mvn -q test -Dtest=UiKitExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UiKitExample {

    @Test
    public void openKit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ToastUtil gets the application before any other step, so the toast call at the end has
        // it.
        ToastUtil.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // At xhdpi the density is 2, so the 360 dp width comes to 720 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;

        Dialog dialog = DialogUtil.makeDoubleBtnConfirmDialog(activity,
                new DoubleBtnConfirmBean("Unbind watch", "The watch stops sharing its data.", "Cancel", "Unbind"), false);
        DialogUtil.showDialog(dialog);
        // Idling the main looper runs any work that showing the dialog queued there, so the decor
        // view is complete before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        ViewDump.print("dialog", dialog.getWindow().getDecorView(), "uikit-dialog", width);
        DialogUtil.dismissDialog(dialog);

        // the popup manager shows popups only while this app is the top task
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), activity.getClass().getName());
        // Registers one running task whose top activity is this activity in this package, which is
        // what the popup manager checks before it shows anything.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        PopupActivityManager.show(activity, CustomActivity13.class, CustomBean13.configCommon1(null,
                "New feature", "See your child's watch on the home screen.", "Got it", new CustomBean13.OnActivityCallBack()));
        // show only asks for the popup activity to start. Robolectric records the intent instead
        // of launching it, so the test builds CustomActivity13 from that intent itself.
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity popup = Robolectric.buildActivity(CustomActivity13.class, started).setup().get();
        ViewDump.print("popup activity", popup.getWindow().getDecorView(), "uikit-popup-activity", width);

        PopupWindow window = PopupWindowUtil.makeTextList(activity, new TextListBean(Arrays.asList(
                new TextListItemBean("Refresh"), new TextListItemBean("Settings", Gravity.CENTER)), null));
        // The window is anchored at the activity's decor view before its content view is dumped.
        window.showAsDropDown(activity.getWindow().getDecorView());
        ViewDump.print("popup window", window.getContentView(), "uikit-popup-window", width / 2);

        ToastUtil.toastNormal("Saved", ToastUtil.LENGTH_SHORT);
        // ShadowToast keeps the most recent toast, and its custom view is what gets drawn.
        ViewDump.print("toast", ShadowToast.getLatestToast().getView(), "uikit-toast", width / 2);
    }
}
