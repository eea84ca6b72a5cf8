/*
 * Connects this process to a component service in the launcher package and carries events both
 * ways over that binding. bindService starts the binding, and onServiceConnected stores the remote
 * ComponentEventProcess, runs the tasks the host queued while unbound, and registers an
 * EventCallback. forwardCommand then sends commands out through eventProcess. Calls coming back in
 * reach EventCallback, which finds the matching activity and runs a task on that activity's UI
 * thread. If the remote binder dies, BinderDeathWatcher waits and binds again, but only while
 * eventProcess is still null.
 */
package galtafen.galtafen.vivo_if.galtafen.Gabon;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evmerel.widget.common.FullScreenActivity;
import com.evmerel.widget.common.VivoComponentActivity;
import com.evmerel.widget.common.WidgetCmdHandle;
import com.evmerel.widget.common.util.VivoLog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import galtafen.galtafen.vivo_if.galtafen.ComponentKeyEventTask;
import galtafen.galtafen.vivo_if.galtafen.ComponentTouchEventTask;
import galtafen.galtafen.vivo_if.galtafen.FrozenStateRestoreTask;
import galtafen.galtafen.vivo_if.galtafen.FullScreenKeyEventTask;
import galtafen.galtafen.vivo_if.galtafen.FullScreenTouchEventTask;
import galtafen.galtafen.vivo_if.galtafen.PipAllowTask;
import galtafen.galtafen.vivo_if.galtafen.PipEnterTask;
import galtafen.galtafen.vivo_if.galtafen.StateRestoreTask;
import galtafen.galtafen.vivo_if.galtafen.WidgetColorChangeTask;
import galtafen.galtafen.vivo_if.galtafen.WidgetComponentManager;
import galtafen.galtafen.vivo_if.galtafen.WidgetIdTask;
import galtafen.galtafen.vivo_if.galtafen.WidgetStateTask;
import sdk.core.internal.util.reflection.ReflectionHelper;
import renravan.core.host.impl.state.StateHolder;
import renravan.core.launcher.event.ComponentEventCallback;
import renravan.core.launcher.event.ComponentEventProcess;

public class ProtocolConnector {
    /**
     * The host is only used through a cast to WidgetComponentManager, so whatever sets it must
     * pass a WidgetComponentManager.
     */
    public ConnectorHost host;
    /**
     * Null before the first connection and after each disconnect; forwardCommand and the death
     * watcher both check it for null.
     */
    public ComponentEventProcess eventProcess;
    /**
     * Created once in the constructor and registered again with the service on every connection.
     */
    public ComponentEventCallback callback;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            VivoLog.d("ProtocolConnectorImpl", "onServiceConnected " + name);

            try {
                // Registers deathWatcher for this binder; if that fails the error is logged and
                // the connection setup continues.
                service.linkToDeath(deathWatcher, 0);
            } catch (Exception e) {
                VivoLog.e("ProtocolConnectorImpl", "onServiceConnected linkToDeath error", e);
            }

            ComponentEventProcess process;
            if (service == null) {
                process = null;
            } else {
                // A service in the same process hands back its own object, which is used directly;
                // a remote one is wrapped in a Proxy.
                IInterface localInterface = service.queryLocalInterface(ComponentEventProcess.Stub.DESCRIPTOR);
                process = localInterface instanceof ComponentEventProcess
                        ? (ComponentEventProcess) localInterface
                        : new ComponentEventProcess.Stub.Proxy(service);
            }
            eventProcess = process;
            if (host != null) {
                WidgetComponentManager manager = (WidgetComponentManager) host;
                // run the tasks queued while no service was connected
                if (manager.pendingRunnables != null) {
                    // The stack is popped, so the task queued last runs first; entries whose
                    // Runnable has already been collected are skipped. These tasks run before
                    // addCallback, so anything they send goes out before the callback is
                    // registered.
                    while (!manager.pendingRunnables.empty()) {
                        WeakReference<Runnable> reference = manager.pendingRunnables.pop();
                        if (reference != null) {
                            Runnable runnable = reference.get();
                            if (runnable != null) {
                                runnable.run();
                            }
                        }
                    }
                }
            }

            try {
                // Registers under this app's package name. If service was null, eventProcess is
                // null here, and the resulting exception is caught and logged the same way as a
                // remote failure.
                eventProcess.addCallback(WidgetComponentManager.getInstance().context.getPackageName(), callback);
            } catch (Exception e) {
                VivoLog.e("ProtocolConnectorImpl", "onServiceConnected addCallback error", e);
            }

        }

        public void onServiceDisconnected(ComponentName name) {
            VivoLog.d("ProtocolConnectorImpl", "onServiceDisconnected " + name);
            // Tasks still queued are dropped here, not kept for the next connection.
            eventProcess = null;
            if (host != null) {
                Stack<WeakReference<Runnable>> stack = ((WidgetComponentManager) host).pendingRunnables;
                if (stack != null) {
                    stack.clear();
                }
            }

        }
    };
    public final BinderDeathWatcher deathWatcher = new BinderDeathWatcher(this);

    public ProtocolConnector() {
        callback = new EventCallback();
    }

    /**
     * Sends a command only while both eventProcess and callback are set; otherwise it is logged
     * and dropped, not queued. Remote failures are logged and not rethrown.
     */
    public void forwardCommand(int command, int destCode, ComponentName destCls, Bundle extras) {
        VivoLog.d("ProtocolConnectorImpl", "onCommandToLauncher IEventProcessProxy " + eventProcess + "; " + callback);
        if (eventProcess != null && callback != null) {
            try {
                eventProcess.onCommandToLauncher(command, destCode, destCls, extras);
            } catch (Exception e) {
                VivoLog.e("ProtocolConnectorImpl", "onCommandToLauncher error", e);
            }

        } else {
            VivoLog.e("ProtocolConnectorImpl", "onCommandToLauncher error, " + eventProcess + ";" + callback);
        }
    }

    /**
     * Returns false when context is null or binding throws; true only means the bind request was
     * accepted, and eventProcess is set later in onServiceConnected.
     */
    public final boolean bindService(Context context) {
        boolean binded = false;
        if (context == null) {
            VivoLog.d("ProtocolConnectorImpl", "bindService false, context = null");
            return false;
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction("vivo.intent.component.server.action");
                intent.setPackage("com.evmerel.launcher2");
                // The service is told which package is binding through the "package" extra.
                intent.putExtra("package", context.getPackageName());
                // BIND_AUTO_CREATE lets this bind start the service if it is not already running.
                binded = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                VivoLog.d("ProtocolConnectorImpl", "bindService " + binded);
            } catch (Exception e) {
                VivoLog.e("ProtocolConnectorImpl", "bindService error", e);
            }

            return binded;
        }
    }

    public interface ConnectorHost {
    }

    public static class BinderDeathWatcher implements IBinder.DeathRecipient {
        /**
         * Held weakly so a pending death callback does not keep the connector alive.
         */
        public WeakReference<ProtocolConnector> connectorRef;

        public BinderDeathWatcher(ProtocolConnector serviceConnector) {
            connectorRef = new WeakReference(serviceConnector);
        }

        public void binderDied() {
            VivoLog.d("ProtocolConnectorImpl", "binderDied");
            // Waits 10000 ms (ten seconds) before retrying, giving the remote side time to come
            // back.
            WidgetComponentManager.getInstance().handler.postDelayed(new Runnable() {
                public void run() {
                    ProtocolConnector connector = connectorRef.get();
                    // Binds again only when the connector still exists and eventProcess is null,
                    // as onServiceDisconnected leaves it; if eventProcess was set again in the
                    // meantime, nothing happens.
                    if (connector != null && connector.eventProcess == null) {
                        connector.bindService(WidgetComponentManager.getInstance().context);
                    }

                }
            }, 10000L);
        }
    }

    /**
     * Every dispatch method below follows one pattern: look up the target activity, build a task
     * for it, and post that task to the activity's UI thread, so the widgets are never touched on
     * the calling binder thread.
     */
    public static class EventCallback extends ComponentEventCallback.Stub {
        public final StateHolder stateHolder = new StateHolder();
        public final ReflectionHelper viewRegistry = new ReflectionHelper();

        public EventCallback() {
        }

        /**
         * Runs the task on the main thread of the activity it is meant for; with no such activity
         * the event is dropped with a log line.
         */
        private static void post(Activity activity, Runnable task) {
            if (activity == null) {
                VivoLog.d("ProtocolConnectorImpl", "no activity for " + task);
                return;
            }
            activity.runOnUiThread(task);
        }

        /**
         * Lookup by component name and widget id is delegated to WidgetComponentManager.
         */
        private static VivoComponentActivity find(ComponentName cmp, int widgetId) {
            return WidgetComponentManager.getInstance().findComponentActivity(cmp, widgetId);
        }

        /**
         * A PIP answer is matched the way WidgetCmdHandle sent the command: windowId and componentId.
         */
        private static VivoComponentActivity findPip(ComponentName componentId, int windowId) {
            // A linear scan that returns the first activity matching both values, or null when
            // none matches.
            for (VivoComponentActivity activity : WidgetComponentManager.getInstance().componentActivities) {
                if (activity.windowId == windowId && Objects.equals(activity.componentId, componentId)) {
                    return activity;
                }
            }
            return null;
        }

        public void dispatchTouchEvent(ComponentName cmp, int widgetId, MotionEvent event) {
            VivoComponentActivity activity = find(cmp, widgetId);
            // The task is built even when activity is null; post then drops it and logs.
            post(activity, new ComponentTouchEventTask(activity, event));
        }

        public void dispatchKeyEvent(ComponentName cmp, int widgetId, KeyEvent event) {
            VivoComponentActivity activity = find(cmp, widgetId);
            post(activity, new ComponentKeyEventTask(activity, event));
        }

        public void dispatchWindowTouchEvent(ComponentName cmp, int windowId, MotionEvent event) {
            // Full-screen windows are looked up by window id rather than widget id.
            FullScreenActivity activity = WidgetComponentManager.getInstance().findFullScreenActivity(cmp, windowId);
            post(activity, new FullScreenTouchEventTask(activity, event));
        }

        public void dispatchWindowKeyEvent(ComponentName cmp, int windowId, KeyEvent event) {
            FullScreenActivity activity = WidgetComponentManager.getInstance().findFullScreenActivity(cmp, windowId);
            post(activity, new FullScreenKeyEventTask(activity, event));
        }

        public void setAnimWidgetActive(ComponentName cmp, int widgetId, boolean active, int motion, int direction) {
            VivoComponentActivity activity = find(cmp, widgetId);
            post(activity, new WidgetStateTask(activity, active, motion, direction));
        }

        public void restoreState(ComponentName cmp, int widgetId, Bundle state) {
            VivoComponentActivity activity = find(cmp, widgetId);
            post(activity, new StateRestoreTask(activity, state));
        }

        public void onFrozenStateChanged(ComponentName cmp, int widgetId, Bundle state) {
            VivoComponentActivity activity = find(cmp, widgetId);
            post(activity, new FrozenStateRestoreTask(activity, state));
        }

        public void onWidgetIdChanged(ComponentName cmp, int oldWidgetId, int newWidgetId) {
            // The lookup uses the old id. The activity's widgetId field is updated right away on
            // this thread, while the task carrying the new id runs later on the UI thread.
            VivoComponentActivity activity = find(cmp, oldWidgetId);
            if (activity != null) {
                activity.widgetId = newWidgetId;
            }
            post(activity, new WidgetIdTask(activity, newWidgetId));
        }

        public void onWidgetColorChange(ComponentName cmp, int widgetId, String color, Bundle extras) {
            VivoComponentActivity activity = find(cmp, widgetId);
            post(activity, new WidgetColorChangeTask(activity, color, extras));
        }

        public void onAllowEnterPip(ComponentName componentId, int windowId, boolean allow, Bundle extras) {
            // Both PIP answers go through findPip and pass windowId on to their tasks.
            VivoComponentActivity activity = findPip(componentId, windowId);
            post(activity, new PipAllowTask(activity, allow, windowId, extras));
        }

        public void onEnterPip(ComponentName componentId, int windowId, boolean allow, Bundle extras) {
            VivoComponentActivity activity = findPip(componentId, windowId);
            post(activity, new PipEnterTask(activity, allow, windowId, extras));
        }

        public void onUpdateExtraData(ComponentName cmp, int widgetId, Bundle extras) {
            // The activity only picks the UI thread; the work itself goes to the WidgetCmdHandle
            // singleton with the extras.
            post(find(cmp, widgetId), () -> WidgetCmdHandle.getInstance().updateExtraData(extras));
        }

        public void onCloseWindow(ComponentName cmp, int windowId, Bundle extras) {
            FullScreenActivity activity = WidgetComponentManager.getInstance().findFullScreenActivity(cmp, windowId);
            post(activity, () -> WidgetCmdHandle.getInstance().closeWindow(extras));
        }

        /**
         * Answered on the calling thread from the lists the host view holds.
         */
        public List<String> getDeepShortcutData(ComponentName cmp, int widgetId) {
            VivoComponentActivity activity = find(cmp, widgetId);
            // Returns null when no activity matches or it has no host view, and otherwise returns
            // that view's list.
            return activity != null && activity.hostView != null ? activity.hostView.getDeepShortcutData() : null;
        }
    }
}
