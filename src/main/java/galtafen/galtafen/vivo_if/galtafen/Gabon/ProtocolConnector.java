package galtafen.galtafen.vivo_if.galtafen.Gabon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.evmerel.widget.common.util.VivoLog;

import java.lang.ref.WeakReference;
import java.util.Stack;

import renravan.core.host.impl.WidgetHostManager;
import sdk.core.internal.util.reflection.ReflectionHelper;
import renravan.core.host.impl.state.StateHolder;
import renravan.core.launcher.event.ComponentEventCallback;
import renravan.core.launcher.event.ComponentEventProcess;

/**
 * Binds to the launcher's component event service, passes commands to it, and registers a callback
 * with it. While connected, eventProcess is non-null.
 */
public class ProtocolConnector {
    public ConnectorHost host;
    public ComponentEventProcess eventProcess;
    public ComponentEventCallback callback;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            VivoLog.d("ProtocolConnectorImpl", "onServiceConnected " + name);

            try {
                service.linkToDeath(deathWatcher, 0);
            } catch (Exception e) {
                VivoLog.e("ProtocolConnectorImpl", "onServiceConnected linkToDeath error", e);
            }

            ComponentEventProcess process;
            if (service == null) {
                process = null;
            } else {
                // A local binder in the same process is used directly; otherwise calls go through
                // a proxy.
                IInterface localInterface = service.queryLocalInterface("com.evmerel.launcher2.event.IComponentEventProcess");
                process = localInterface instanceof ComponentEventProcess
                        ? (ComponentEventProcess) localInterface
                        : new ComponentEventProcess.Stub.Proxy(service);
            }
            eventProcess = process;
            // Pending tasks are popped from a Stack, so they run newest first. Tasks whose
            // reference has already been collected are skipped.
            if (host != null) {
                WidgetHostManager manager = (WidgetHostManager) host;
                // run the tasks queued while no service was connected
                if (manager.pendingTasks != null) {
                    while (!manager.pendingTasks.empty()) {
                        WeakReference<Runnable> reference = manager.pendingTasks.pop();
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
                // The callback is registered under this app's package name once tasks have been
                // run.
                eventProcess.addCallback(WidgetHostManager.getInstance().context.getPackageName(), callback);
            } catch (Exception e) {
                VivoLog.e("ProtocolConnectorImpl", "onServiceConnected addCallback error", e);
            }

        }

        public void onServiceDisconnected(ComponentName name) {
            VivoLog.d("ProtocolConnectorImpl", "onServiceDisconnected " + name);
            // Queued tasks are thrown away on disconnect; they are not kept for the next
            // connection.
            eventProcess = null;
            if (host != null) {
                Stack<WeakReference<Runnable>> stack = ((WidgetHostManager) host).pendingTasks;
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
     * Commands sent while unbound or without a callback are logged and dropped. They are not
     * queued.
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
     * Returns false for a null context or a failed bind. A true result only means the bind was
     * requested; eventProcess is set later in onServiceConnected.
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
                intent.putExtra("package", context.getPackageName());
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

    /**
     * Holds the connector weakly so that the death registration does not keep it alive.
     */
    public static class BinderDeathWatcher implements IBinder.DeathRecipient {
        public WeakReference<ProtocolConnector> connectorRef;

        public BinderDeathWatcher(ProtocolConnector serviceConnector) {
            connectorRef = new WeakReference(serviceConnector);
        }

        public void binderDied() {
            VivoLog.d("ProtocolConnectorImpl", "binderDied");
            // Rebinds 10000 ms (10 s) after the binder dies, and only if the connector still
            // exists and no new connection has set eventProcess in the meantime.
            WidgetHostManager.getInstance().handler.postDelayed(new Runnable() {
                public void run() {
                    ProtocolConnector connector = (ProtocolConnector) connectorRef.get();
                    if (connector != null && connector.eventProcess == null) {
                        connector.bindService(WidgetHostManager.getInstance().context);
                    }

                }
            }, 10000L);
        }
    }

    public static class EventCallback extends ComponentEventCallback.Stub {
        public final StateHolder stateHolder = new StateHolder();
        public final ReflectionHelper viewRegistry = new ReflectionHelper();

        public EventCallback() {
        }
    }
}
