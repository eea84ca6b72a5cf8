/*
 * Resolves a widget base class and three of its public methods by name through reflection, once,
 * in a lazily created shared instance. Callers get that instance from getInstance, then use
 * onActive to call the resolved method on a widget and isBBKAnimWidgetBase to test whether a
 * view's class is that class or a subclass. Both first check that the lookups succeeded and return
 * quietly if they did not. Reflection failures are logged, never thrown to the caller.
 */
package galtafen.galtafen.vivo_if.galtafen.Georgia;

import android.view.View;

import com.evmerel.widget.common.util.VivoLog;

import java.lang.reflect.Method;

public final class BBKAnimWidgetBaseReflect {
    public static BBKAnimWidgetBaseReflect instance;
    public Class widgetClass;
    public Method onActiveMethod;
    public Method onInactiveMethod;
    public Method deepShortcutsDataMethod;

    public BBKAnimWidgetBaseReflect() {
        // Any failure is caught here; fields resolved before it keep their values and later ones
        // stay null, so if onActive is missing, widgetClass is set but all three methods remain
        // null.
        try {
            widgetClass = Class.forName("com.vivo.common.widget.BBKAnimWidgetBase");
            onActiveMethod = widgetClass.getMethod("onActive", new Class[]{Integer.TYPE, Integer.TYPE});
            onInactiveMethod = widgetClass.getMethod("onInactive", new Class[]{Integer.TYPE});
            deepShortcutsDataMethod = widgetClass.getMethod("getWidgetDeepShortcutsData", new Class[0]);
            // Each value printed is a null test, so "false" means the method was found.
            VivoLog.d("BBKAnimWidgetBaseReflect", "init onActive success " + (onActiveMethod == null) + ";onInactive success " + (onInactiveMethod == null) + ";getWidgetDeepShortcutsData success " + (deepShortcutsDataMethod == null));
        } catch (Exception e) {
            VivoLog.d("BBKAnimWidgetBaseReflect", "instance BBKAnimWidgetBaseReflect error", e);
        }
    }

    public static BBKAnimWidgetBaseReflect getInstance() {
        // Locking on the class object means concurrent first calls construct only one instance.
        synchronized (BBKAnimWidgetBaseReflect.class) {
            if (instance == null) {
                instance = new BBKAnimWidgetBaseReflect();
            }
            return instance;
        }
    }

    public void onActive(Object widget, int motion, int direction) {
        if (onActiveMethod == null) {
            VivoLog.d("BBKAnimWidgetBaseReflect", "onActive method not found");
            return;
        }
        try {
            // The widget must be an instance of the resolved class or invoke throws; that error,
            // and any exception thrown inside the method, is caught and logged below.
            onActiveMethod.invoke(widget, new Object[]{Integer.valueOf(motion), Integer.valueOf(direction)});
        } catch (Exception e) {
            VivoLog.d("BBKAnimWidgetBaseReflect", "onActive error, " + widget, e);
        }
    }

    public boolean isBBKAnimWidgetBase(View view) {
        boolean isBBKAnimWidgetBase = false;
        // Without the resolved class every view, even a null one, is reported as false.
        if (widgetClass == null) {
            VivoLog.d("BBKAnimWidgetBaseReflect", "isBBKAnimWidgetBase, BBkAnimWidgetBase not found");
            return false;
        }
        if (view != null) {
            try {
                // isAssignableFrom is true for the class itself and for any subclass.
                if (widgetClass.isAssignableFrom(view.getClass())) {
                    isBBKAnimWidgetBase = true;
                }
            } catch (Exception e) {
                VivoLog.d("BBKAnimWidgetBaseReflect", "isBBKAnimWidgetBase error", e);
            }
        }
        return isBBKAnimWidgetBase;
    }
}
