/*
 * Drives WidgetCmdHandle and the component window activities against ComponentServerService, whose
 * binder answers the launcher bind intent, and checks traffic both ways. Commands the app sends
 * land in the service's calls list, and events sent through the ComponentEventCallback the app
 * registered reach the activity, its host view and the WidgetCmdHandle callback. setUp clears the
 * WidgetComponentManager singleton, registers the service binder, starts a VivoComponentActivity
 * for widget 5 and window 7, then idles the main looper. The recording callback turns each show,
 * close, extra and pip notification into a string in events, so tests check order as well as
 * content. tearDown detaches the callback and quits the manager's handler looper before the next
 * test drops the instance.
 */
package com.evmerel.widget.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.evmerel.launcher2.ComponentServerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import galtafen.galtafen.vivo_if.galtafen.WidgetComponentManager;
import renravan.core.host.impl.RecordingWidgetView;
import renravan.core.launcher.event.ComponentEventCallback;

/** The component window path, with the stand-in launcher bound as the component service. */
@RunWith(RobolectricTestRunner.class)
public class WidgetCmdHandleTest {
    /**
     * Sent as targetComponent; the handle passes it on as the target of show-window and extra-data
     * requests.
     */
    private static final ComponentName TARGET = new ComponentName("com.evmerel.launcher2", "Target");
    /**
     * Sent as componentId; pip commands for window 7 carry it as their destination class.
     */
    private static final ComponentName COMPONENT_ID = new ComponentName("com.evmerel.launcher2", "Window");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A process-wide instance, so the callback set in setUp outlives the test unless tearDown
     * removes it.
     */
    private final WidgetCmdHandle handle = WidgetCmdHandle.getInstance();
    private final List<String> events = new ArrayList<>();
    private ComponentServerService launcher;
    private VivoComponentActivity activity;
    private ViewGroup shownParent;

    @Before
    public void setUp() {
        WidgetComponentManager.instance = null;
        // The tests read this service's calls and callbacks to see what the app sent and which
        // callback it registered.
        launcher = Robolectric.setupService(ComponentServerService.class);
        // Any bindService with this action and package now receives the service's binder within
        // the same process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("vivo.intent.component.server.action").setPackage("com.evmerel.launcher2"),
                new ComponentName("com.evmerel.launcher2", "Server"), launcher.onBind(null));
        // Widget 5 and window 7 are the ids the tests later use to address this activity.
        Intent intent = new Intent(app, VivoComponentActivity.class).putExtra("widgetId", 5).putExtra("windowId", 7)
                .putExtra("targetComponent", TARGET).putExtra("componentId", COMPONENT_ID);
        activity = Robolectric.buildActivity(VivoComponentActivity.class, intent).setup().get();
        // Runs the work queued on the main looper while the activity started, before any test body
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
        handle.setCallback(new WidgetCmdHandle.Callback() {
            @Override
            public void showWindow(ViewGroup parent, Bundle extra) {
                shownParent = parent;
                events.add("show " + extra.getInt("windowId"));
            }

            @Override
            public void closeWindow(Bundle extra) {
                events.add("close");
            }

            @Override
            public void updateExtraData(Bundle extra) {
                events.add("extra " + extra.getString("k"));
            }

            @Override
            public void onAllowEnterPip(boolean allow, int windowId, Bundle extra) {
                events.add("pip " + allow + " " + windowId);
            }
        });
    }

    @After
    public void tearDown() {
        handle.setCallback(null);
        WidgetComponentManager.instance.handler.getLooper().quit();
    }

    @Test
    public void pipCommandsReachLauncherAndItsAnswerComesBack() {
        Bundle bundle = new Bundle();
        handle.requestAllowEnterPip(7, bundle);
        handle.requestExpandPip(7, bundle);
        // Only window 7 has an open activity, and the expected count of two calls shows that a
        // request for window 8 is not sent.
        handle.requestAllowEnterPip(8, bundle);
        assertEquals(2, launcher.calls.size());
        // Allowing pip goes out as command 32 and expanding as command 34, both for window 7 with
        // COMPONENT_ID as the destination.
        assertArrayEquals(new Object[]{"onCommandToLauncher", 32, 7, COMPONENT_ID, bundle}, launcher.calls.get(0));
        assertArrayEquals(new Object[]{"onCommandToLauncher", 34, 7, COMPONENT_ID, bundle}, launcher.calls.get(1));
        // The service answers only command 32, with an allow through the registered callback, so
        // exactly one pip event arrives.
        assertEquals(Arrays.asList("pip true 7"), events);
    }

    @Test
    public void showWindowExtraDataAndBindGoToLauncher() {
        // No extras are passed, yet the request carries a bundle holding resId 3, which is why
        // only the first four fields are compared exactly.
        handle.requestShowWindow(5, 3, null);
        Bundle extra = new Bundle();
        handle.requestSetExtraData(5, extra);
        Object[] show = launcher.calls.get(0);
        assertArrayEquals(new Object[]{"requestShowWindow", activity.getComponentName(), 5, TARGET}, Arrays.copyOf(show, 4));
        assertEquals(3, ((Bundle) show[4]).getInt("resId"));
        // Bundle keeps Object equality, so this holds only because the in-process binder hands the
        // service the very same bundle object.
        assertArrayEquals(new Object[]{"requestUpdateExtraData", 5, TARGET, extra}, launcher.calls.get(1));
        WidgetComponentManager manager = WidgetComponentManager.getInstance();
        // The service asks AppWidgetManager to bind; its shadow refuses until binding is allowed,
        // and the answer comes back through the manager.
        assertFalse(manager.requestBindWidgetIdIfAllow(7, TARGET, 11, TARGET));
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
        assertTrue(manager.requestBindWidgetIdIfAllow(7, TARGET, 11, TARGET));
    }

    @Test
    public void fullScreenWindowIsShownAndClosed() {
        // Starting the window with windowId 9 calls showWindow on the handle callback during
        // setup.
        FullScreenActivity window = Robolectric.buildActivity(FullScreenActivity.class,
                new Intent(app, FullScreenActivity.class).putExtra("windowId", 9)).setup().get();
        assertEquals(Arrays.asList("show 9"), events);
        // The layout passed to showWindow sits directly inside the activity's content view.
        assertSame(window.findViewById(android.R.id.content), shownParent.getParent());
        handle.requestCloseWindow(9, null);
        assertTrue(window.isFinishing());
    }

    @Test
    public void launcherEventsReachActivityWindowAndHostView() throws Exception {
        // The app registers its callback under its own package name once the binder connects.
        ComponentEventCallback callback = launcher.callbacks.get(app.getPackageName());
        ComponentName cmp = activity.getComponentName();
        RecordingWidgetView view = new RecordingWidgetView(activity, "data");
        // initAnimViews collects the view just added, so the events below reach it.
        activity.hostView.addView(view);
        activity.hostView.initAnimViews();
        List<Integer> touches = new ArrayList<>();
        activity.hostView.setOnTouchListener((v, e) -> touches.add(e.getAction()));
        callback.dispatchTouchEvent(cmp, 5, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN), touches);

        // Both the activity and the widget view take the new id, and every later event addresses
        // widget 6.
        callback.onWidgetIdChanged(cmp, 5, 6);
        assertEquals(6, activity.widgetId);
        assertEquals(6, view.widgetId);
        callback.setAnimWidgetActive(cmp, 6, false, 8, 1);
        assertEquals(11, view.state);
        Bundle frozen = new Bundle();
        frozen.putBoolean("frozen", true);
        callback.onFrozenStateChanged(cmp, 6, frozen);
        assertTrue(activity.hostView.frozen);
        // restoreState with an empty bundle leaves the host unfrozen.
        callback.restoreState(cmp, 6, new Bundle());
        assertFalse(activity.hostView.frozen);
        callback.onWidgetColorChange(cmp, 6, "#FF0000", null);
        // RecordingWidgetView ignores onWidgetColorChange, so the color shows up through
        // onWidgetStateChange with state 30 and the key color_suggested.
        assertEquals(30, view.state);
        assertEquals("#FF0000", view.extras.getString("color_suggested"));
        // With no list of widget views, a color change must not fail, and shortcut data comes back
        // as an empty list.
        activity.hostView.animViews = null;
        callback.onWidgetColorChange(cmp, 6, "#00FF00", null);
        assertEquals(0, callback.getDeepShortcutData(cmp, 6).size());
        activity.hostView.animViews = new ArrayList<>(Arrays.asList(view));
        assertEquals(Arrays.asList("data"), callback.getDeepShortcutData(cmp, 6));
        Bundle extra = new Bundle();
        extra.putString("k", "v");
        callback.onUpdateExtraData(cmp, 6, extra);
        // Entering pip for window 7 reaches the handle callback as an allow, recorded as pip true
        // 7.
        callback.onEnterPip(COMPONENT_ID, 7, true, null);
        // A back key down followed by its up finishes the activity.
        callback.dispatchKeyEvent(cmp, 6, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        callback.dispatchKeyEvent(cmp, 6, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        FullScreenActivity window = Robolectric.buildActivity(FullScreenActivity.class,
                new Intent(app, FullScreenActivity.class).putExtra("windowId", 9)).setup().get();
        // touches already holds the down event for widget 5, so a count of 2 means the window's
        // layout got this one.
        shownParent.setOnTouchListener((v, e) -> touches.add(e.getAction()));
        callback.dispatchWindowTouchEvent(window.getComponentName(), 9, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        assertEquals(2, touches.size());
        callback.onCloseWindow(window.getComponentName(), 9, null);
        // Events arrive in call order; show 9 comes from starting FullScreenActivity.
        assertEquals(Arrays.asList("extra v", "pip true 7", "show 9", "close"), events);
    }
}
