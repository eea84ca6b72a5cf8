/*
 * Tests ProtocolConnector, the link WidgetComponentManager keeps to the launcher's component
 * service: binding across a process boundary, running tasks queued before the connection,
 * forwarding commands, and clearing state and rebinding after a disconnect or a binder death. Each
 * test nulls the manager singleton first and quits its handler looper afterwards, so every test
 * builds its own manager and connector.
 */
package galtafen.galtafen.vivo_if.galtafen.Gabon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.evmerel.launcher2.ComponentServerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import galtafen.galtafen.vivo_if.galtafen.WidgetComponentManager;
import renravan.core.launcher.event.ComponentEventProcess;

@RunWith(RobolectricTestRunner.class)
public class ProtocolConnectorTest {
    /**
     * Used both as the bound service's component name and as the destination class of the
     * forwarded command.
     */
    private static final ComponentName SERVER = new ComponentName("com.evmerel.launcher2", "Server");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        WidgetComponentManager.instance = null;
    }

    @After
    public void tearDown() {
        WidgetComponentManager.instance.handler.getLooper().quit();
    }

    /** The launcher in another process: calls are marshalled through the Proxy and the Stub. */
    @Test
    public void remoteLauncherIsReachedThroughProxyAndPendingTasksRunFirst() {
        ComponentServerService launcher = Robolectric.setupService(ComponentServerService.class);
        IBinder stub = launcher.onBind(null);
        // A plain Binder that only forwards transact to the service's stub, so asInterface finds
        // no local interface and the connector must use a Proxy that marshals every call through
        // parcels.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("vivo.intent.component.server.action").setPackage("com.evmerel.launcher2"), SERVER, remote);
        WidgetComponentManager manager = WidgetComponentManager.getInstance();
        List<String> ran = new ArrayList<>();
        Runnable first = () -> ran.add("first");
        Runnable second = () -> ran.add("second");
        // Tasks queued before init; the locals first and second keep the lambdas reachable, so
        // their weak references are not cleared.
        manager.pendingRunnables = new Stack<>();
        manager.pendingRunnables.push(new WeakReference<>(first));
        manager.pendingRunnables.push(new WeakReference<>(second));
        manager.init(app);
        shadowOf(Looper.getMainLooper()).idle();

        ProtocolConnector connector = manager.connector;
        assertTrue(connector.eventProcess instanceof ComponentEventProcess.Stub.Proxy);
        // The queue runs once the connection is up, newest first, as a stack pops.
        assertEquals(Arrays.asList("second", "first"), ran);
        // The connector registered its own callback through addCallback under the app's package
        // name.
        assertSame(connector.callback, launcher.callbacks.get(app.getPackageName()));
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // Through the Proxy the bundle is unmarshalled into a new object, so it is checked by
        // content below rather than by identity.
        connector.forwardCommand(34, 7, SERVER, extras);
        Object[] call = launcher.calls.get(0);
        assertArrayEquals(new Object[]{"onCommandToLauncher", 34, 7, SERVER}, Arrays.copyOf(call, 4));
        assertEquals("v", ((Bundle) call[4]).getString("k"));
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
        // The bind request and its boolean answer also pass through the Proxy.
        assertTrue(manager.requestBindWidgetIdIfAllow(7, SERVER, 3, SERVER));
    }

    @Test
    public void disconnectDropsPendingTasksAndDeathRebindsAfterTenSeconds() {
        WidgetComponentManager manager = WidgetComponentManager.getInstance();
        manager.init(app);
        ProtocolConnector connector = manager.connector;
        // The connection is delivered by calling onServiceConnected directly with a service
        // binder.
        connector.serviceConnection.onServiceConnected(SERVER, Robolectric.setupService(ComponentServerService.class).onBind(null));
        manager.pendingRunnables.push(new WeakReference<>(() -> { }));
        // Disconnecting clears the connection and empties the task queue.
        connector.serviceConnection.onServiceDisconnected(SERVER);
        assertNull(connector.eventProcess);
        assertTrue(manager.pendingRunnables.isEmpty());

        // Counts the bound connections before the death, so one new bind can be detected.
        int binds = shadowOf(app).getBoundServiceConnections().size();
        connector.deathWatcher.binderDied();
        // Rebinding waits ten seconds on the manager's handler: nothing new at nine seconds, one
        // more bound connection at ten.
        shadowOf(manager.handler.getLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(binds, shadowOf(app).getBoundServiceConnections().size());
        shadowOf(manager.handler.getLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(binds + 1, shadowOf(app).getBoundServiceConnections().size());
    }
}
