/*
 * Calls a setNightMode(int) method on a view through reflection, looking it up on
 * android.view.View from Android Q upward and on another base view class named by string below
 * that. Any lookup or call failure is logged and not thrown.
 */
package galtafen.galtafen.vivo_if.galtafen.Georgia;

import android.os.Build;
import android.view.View;

import com.evmerel.widget.common.util.VivoLog;

import java.lang.reflect.Method;

public class NightModeHelper {
    public static void setNightMode(View view, int type) {
        try {
            Class viewClass;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                viewClass = Class.forName("android.view.View");
            } else {
                viewClass = Class.forName("android.view.VivoBaseView");
            }
            // getDeclaredMethod finds only a method declared directly on that class, not one it
            // inherits.
            Method method = viewClass.getDeclaredMethod("setNightMode", new Class[]{int.class});
            method.setAccessible(true);
            method.invoke(view, new Object[]{type});
        } catch (Exception e) {
            VivoLog.e("NightModeHelper", "e = ", e);
        }
    }
}
