/*
 * Checks ScreenUtils against Robolectric's display and supplies withRefreshRate, which
 * ReboundSpringTest also uses to give code a display with a chosen refresh rate.
 */
package galtafen.galtafen.vivo_if.galtafen.Georgia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class ScreenUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsScreenSizeAndSnapsRefreshRate() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, ScreenUtils.getScreenWidth(context));
        assertEquals(metrics.heightPixels, ScreenUtils.getScreenHeight(context));
        // Fractional rates come back as whole numbers: 59.94 gives 60 and 143.9 gives 144.
        assertEquals(60, ScreenUtils.getRefreshRate(withRefreshRate(context, 59.94f)));
        assertEquals(144, ScreenUtils.getRefreshRate(withRefreshRate(context, 143.9f)));
        // A property that is not set yields the given default.
        assertEquals("none", ScreenUtils.getSystemProperty("sdk.test.missing", "none"));
        // A fresh ListView with no items cannot scroll down, which is direction 1.
        assertFalse(ScreenUtils.canScrollListCompat(new ListView(context), 1));
    }

    /** A context whose window manager answers with a display of this refresh rate. */
    public static Context withRefreshRate(Context context, float rate) {
        // The shadow sets the rate on the real default display, which the proxy below then hands
        // out.
        Display display = context.getSystemService(WindowManager.class).getDefaultDisplay();
        shadowOf(display).setRefreshRate(rate);
        // The proxy answers every method with that display, so it only serves callers that ask for
        // the default display.
        Object windowManager = Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class[]{WindowManager.class}, (proxy, method, args) -> display);
        return new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                // Only the window service is redirected; lookups by class also land here, since
                // Context.getSystemService(Class) resolves a name and calls this method.
                return Context.WINDOW_SERVICE.equals(name) ? windowManager : super.getSystemService(name);
            }
        };
    }
}
