/*
 * Static helpers that read the screen height and width with fallback defaults, read system
 * properties through reflection, tell whether a ListView can scroll, and bucket the display
 * refresh rate. ReboundSpring feeds getRefreshRate's bucketed value into its switch to choose
 * maxDeltaTimeSec.
 */
package galtafen.galtafen.vivo_if.galtafen.Georgia;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ListView;

import com.evmerel.widget.common.util.VivoLog;

import java.lang.reflect.Method;

public final class ScreenUtils {
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        // A zero height, for example when no window manager was returned, falls back to 2400
        // scaled by density and rounded: density 2.75 gives 6600.
        if (metrics.heightPixels == 0) {
            int defHeightPixels = 2400;
            metrics.heightPixels = (int) ((defHeightPixels * context.getApplicationContext().getResources().getDisplayMetrics().density) + 0.5f);
        }
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        // Same fallback for width: 1080 at density 3.0 gives 3240.
        if (metrics.widthPixels == 0) {
            int defWidthPixels = 1080;
            metrics.widthPixels = (int) ((defWidthPixels * context.getApplicationContext().getResources().getDisplayMetrics().density) + 0.5f);
        }
        return metrics.widthPixels;
    }

    // Reads a system property through reflection; any failure yields the default value.
    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", new Class[]{String.class, String.class});
            // SystemProperties.get is static, so the receiver is ignored; defaultValue is passed
            // through as the property's own default.
            value = (String) get.invoke(clazz, new Object[]{key, value});
        } catch (Exception e) {
        }
        return value;
    }

    public static boolean canScrollListCompat(ListView listView, int direction) {
        // From KITKAT upward the platform check is used; the manual check below applies only to
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return listView.canScrollList(direction);
        }
        boolean canMove = false;
        int childCount = listView.getChildCount();
        // A list with no attached children is reported as unable to scroll either way.
        if (childCount == 0) {
            return false;
        }
        int firstPosition = listView.getFirstVisiblePosition();
        // Positive direction is downward: scrolling is possible if items lie past the last visible
        // child, e.g. first 5 plus 10 children is less than 20 items, or if the last child extends
        // below the bottom padding edge.
        if (direction > 0) {
            int lastBottom = listView.getChildAt(childCount - 1).getBottom();
            if (firstPosition + childCount < listView.getCount() || lastBottom > listView.getHeight() - listView.getListPaddingBottom()) {
                canMove = true;
            }
            return canMove;
        }
        int top = listView.getChildAt(0).getTop();
        // Upward scrolling is possible when the first visible item is not item 0 or when the first
        // child sits above the top padding.
        if (firstPosition > 0 || top < listView.getListPaddingTop()) {
            canMove = true;
        }
        return canMove;
    }

    public static int getRefreshRate(Context context) {
        float rate = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate();
        VivoLog.d("getRefreshRate", "rate=" + rate);
        // Raw rates are bucketed into known values, e.g. 59.94 becomes 60 and 100 becomes 90.
        if (rate >= 20.0f && rate < 59.0f) {
            return 30;
        }
        if (rate >= 59.0f && rate < 65.0f) {
            return 60;
        }
        if (rate >= 65.0f && rate < 90.0f) {
            return 72;
        }
        if (rate >= 90.0f && rate < 120.0f) {
            return 90;
        }
        if (rate >= 120.0f && rate < 140.0f) {
            return 120;
        }
        if (rate >= 140.0f && rate < 150.0f) {
            return 144;
        }
        // Rates outside every bucket, such as those below 20 or from 150 upward, are returned
        // truncated, so 165.0 gives 165.
        return (int) rate;
    }
}
