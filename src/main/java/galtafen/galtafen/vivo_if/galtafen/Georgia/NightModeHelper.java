package galtafen.galtafen.vivo_if.galtafen.Georgia;

import android.os.Build;
import android.view.View;

import com.evmerel.widget.common.util.VivoLog;

import java.lang.reflect.Method;

/**
 * Calls setNightMode reflectively because the declaring class differs by API level.
 */
public class NightModeHelper {
    public static void setNightMode(View view, int type) {
        try {
            Class appClass;
            // From API 29 the method is looked up on View itself, before that on VivoBaseView.
            if (Build.VERSION.SDK_INT >= 29) {
                appClass = Class.forName("android.view.View");
            } else {
                appClass = Class.forName("android.view.VivoBaseView");
            }
            Method method = appClass.getDeclaredMethod("setNightMode", new Class[]{int.class});
            method.setAccessible(true);
            method.invoke(view, new Object[]{type});
        } catch (Exception e) {
            VivoLog.e("NightModeHelper", "e = ", e);
        }
    }
}
