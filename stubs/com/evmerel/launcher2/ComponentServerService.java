/*
 * STAND-IN for the phone launcher's component service (package com.evmerel.launcher2, the action
 * ProtocolConnector binds, binder ComponentEventProcess), a separate program that is
 * not part of this project. It keeps every call the app makes, answers requestBindWidgetIdIfAllow
 * through AppWidgetManager, and answers command 32 (enter PIP) with an allow through the
 * ComponentEventCallback the app registered.
 */
package com.evmerel.launcher2;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renravan.core.launcher.event.ComponentEventCallback;
import renravan.core.launcher.event.ComponentEventProcess;

public class ComponentServerService extends Service {
    /** Each call as {method name, arguments...}, oldest first. */
    public final List<Object[]> calls = new ArrayList<>();
    public final Map<String, ComponentEventCallback> callbacks = new HashMap<>();

    private final ComponentEventProcess.Stub binder = new ComponentEventProcess.Stub() {
        @Override
        public void addCallback(String pkg, ComponentEventCallback callback) {
            callbacks.put(pkg, callback);
        }

        @Override
        public void onCommandToLauncher(int command, int destCode, ComponentName destCls, Bundle extras) throws RemoteException {
            calls.add(new Object[]{"onCommandToLauncher", command, destCode, destCls, extras});
            if (command == 32) {
                for (ComponentEventCallback callback : callbacks.values()) {
                    callback.onAllowEnterPip(destCls, destCode, true, extras);
                }
            }
        }

        @Override
        public void requestShowWindow(ComponentName component, int widgetId, ComponentName target, Bundle params) {
            calls.add(new Object[]{"requestShowWindow", component, widgetId, target, params});
        }

        @Override
        public boolean requestBindWidgetIdIfAllow(int windowId, ComponentName provider, int bindWidgetId, ComponentName bindProvider) {
            calls.add(new Object[]{"requestBindWidgetIdIfAllow", windowId, provider, bindWidgetId, bindProvider});
            return AppWidgetManager.getInstance(ComponentServerService.this).bindAppWidgetIdIfAllowed(bindWidgetId, bindProvider);
        }

        @Override
        public void requestUpdateExtraData(int widgetId, ComponentName target, Bundle params) {
            calls.add(new Object[]{"requestUpdateExtraData", widgetId, target, params});
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
