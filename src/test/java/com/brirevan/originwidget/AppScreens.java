/*
 * A runnable screen capture rather than an assertion test. It picks an activity by the "screen"
 * system property, starts it the way users reach it, and lets the main looper settle. It then
 * hands the decor view to ViewDump.print with a file name and the display width. The config fixes
 * a 360x640 dp xhdpi screen, and native graphics makes the drawing produce real pixels.
 */
package com.brirevan.originwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.brirevan.originwidget.activity.WidgetIntroduceActivity;
import com.brirevan.originwidget.ui.activity.WelcomeActivity;
import com.brirevan.originwidget.ui.activity.XtcHomeActivity;
import com.brirevan.util.ViewDump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * One of the app's screens, started the way its users meet it; its visible texts are printed and
 * it is drawn to target/screen-<name>.png.
 * Run: mvn -q test -Dtest=AppScreens -Dscreen=MainActivity|WelcomeActivity|XtcHomeActivity|WidgetIntroduceActivity
 * [-Dpage=PURCHASE|LOW_VERSION] (the intro page's type)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppScreens {

    @Test
    public void showScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Any value other than the three named screens, including the default, takes the launcher
        // path rather than naming MainActivity directly.
        String screen = System.getProperty("screen", "MainActivity");
        Activity activity;
        switch (screen) {
            case "WelcomeActivity":
                activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
                break;
            case "XtcHomeActivity":
                activity = Robolectric.buildActivity(XtcHomeActivity.class).setup().get();
                break;
            case "WidgetIntroduceActivity":
                // the widget opens it from the launcher's process
                WidgetIntroduceActivity.start(app, WidgetIntroduceActivity.PageType.valueOf(
                        System.getProperty("page", "PURCHASE")));
                // The intent recorded by start() is taken back, so the activity is built with the
                // same extras start() put in.
                activity = Robolectric.buildActivity(WidgetIntroduceActivity.class,
                        shadowOf(app).getNextStartedActivity()).setup().get();
                break;
            default:
                // the phone's launcher starts the app's MAIN/LAUNCHER activity
                Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(app.getPackageName());
                // The first match is used; a manifest with no MAIN/LAUNCHER activity fails here.
                ResolveInfo main = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
                // An explicit component makes the intent name the class being built.
                launch.setClassName(app, main.activityInfo.name);
                activity = Robolectric.buildActivity(
                        Class.forName(main.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
                break;
        }
        WatchAppFixture.idle();
        // Width in pixels: 360 dp at xhdpi (2x) gives 720.
        ViewDump.print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView(),
                "screen-" + activity.getClass().getSimpleName(), activity.getResources().getDisplayMetrics().widthPixels);
    }
}
