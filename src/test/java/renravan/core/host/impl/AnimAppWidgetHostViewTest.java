/*
 * Tests AnimAppWidgetHostView: finding widget views among its descendants, driving them active and
 * inactive with motion and direction, refusing an activation while the keyguard is locked,
 * dropping remote updates while frozen, and reaching non-SDK views through
 * BBKAnimWidgetBaseReflect. setUp builds a host for widget 5 whose child frame holds a
 * RecordingWidgetView and a plain view, then calls initAnimViews. tearDown clears the reflection
 * singleton because one test overwrites its fields.
 */
package renravan.core.host.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import galtafen.galtafen.vivo_if.galtafen.Georgia.BBKAnimWidgetBaseReflect;
import galtafen.galtafen.vivo_if.galtafen.WidgetComponentManager;

@RunWith(RobolectricTestRunner.class)
public class AnimAppWidgetHostViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AnimAppWidgetHostView host;
    private RecordingWidgetView view;

    @Before
    public void setUp() {
        // Each test starts without a manager left by an earlier test; the keyguard test
        // initialises one.
        WidgetComponentManager.instance = null;
        host = new AnimAppWidgetHostView(context, 5);
        view = new RecordingWidgetView(context, "{\"shortcut\":\"[]\"}");
        FrameLayout frame = new FrameLayout(context);
        frame.addView(view);
        // A plain sibling that initAnimViews passes over, while the recording view one level down
        // is still found.
        frame.addView(new View(context));
        host.addView(frame);
        host.initAnimViews();
    }

    @After
    public void tearDown() {
        BBKAnimWidgetBaseReflect.instance = null;
    }

    @Test
    public void drivesWidgetViewsActiveAndInactive() {
        // The id given to the constructor reaches the view through initAnimViews.
        assertEquals(5, view.widgetId);
        host.setAnimWidgetActive(true, 0, -1);
        // An activation gives state 10 with the direction in the extras; the inactive call below
        // gives 11 with the motion.
        assertEquals(10, view.state);
        assertEquals(-1, view.extras.getInt("direction"));
        host.setAnimWidgetActive(false, 8, 1);
        assertEquals(11, view.state);
        assertEquals(8, view.extras.getInt("motion"));
        // after the init activation a view added later is activated as it is attached
        RecordingWidgetView late = new RecordingWidgetView(context, null);
        host.addView(late);
        assertEquals(10, late.state);
        // Passing null as the second argument still pushes the new id to the collected view.
        host.updateWidgetId(6, null);
        assertEquals(6, view.widgetId);
        // One string per collected widget view; the late view, whose data is null, adds nothing to
        // the list.
        assertEquals(Arrays.asList("{\"shortcut\":\"[]\"}"), host.getDeepShortcutData());
    }

    @Test
    public void windowResumeIsRefusedWhileKeyguardLocked() {
        WidgetComponentManager.getInstance().init(context);
        shadowOf(context.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // With motion 4 the activation is refused while the keyguard is locked, leaving the view's
        // initial state -1.
        host.setAnimWidgetActive(true, 4, 0);
        assertEquals(-1, view.state);
        shadowOf(context.getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        host.setAnimWidgetActive(true, 4, 0);
        assertEquals(10, view.state);
    }

    @Test
    public void frozenHostDropsUpdates() {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_1);
        host.updateAppWidget(remoteViews);
        // The applied RemoteViews becomes the last child, and it is compared by identity.
        View applied = host.getChildAt(host.getChildCount() - 1);
        host.enableFrozen(true);
        // A frozen host ignores the update and keeps the same child; once unfrozen, an update
        // applies a fresh view.
        host.updateAppWidget(remoteViews);
        assertSame(applied, host.getChildAt(host.getChildCount() - 1));
        host.enableFrozen(false);
        host.updateAppWidget(remoteViews);
        assertNotSame(applied, host.getChildAt(host.getChildCount() - 1));
    }

    /** A view that is not an SDK view, reached through the reflected methods. */
    public static class OldWidgetView extends View {
        /**
         * Each reflected call is appended here, so both the order and the arguments can be
         * checked.
         */
        public String calls = "";

        public OldWidgetView(Context context) {
            super(context);
        }

        public void onActive(int motion, int direction) {
            calls += "active " + motion + " " + direction + ";";
        }

        public void onInactive(int motion) {
            calls += "inactive " + motion + ";";
        }

        public String getWidgetDeepShortcutsData() {
            return "old";
        }
    }

    @Test
    public void reflectionDrivesViewsThatAreNotSdkViews() throws Exception {
        BBKAnimWidgetBaseReflect reflect = BBKAnimWidgetBaseReflect.getInstance();
        // The reflection fields point straight at OldWidgetView, so the host treats this class as
        // the widget base it reaches by reflection.
        reflect.widgetClass = OldWidgetView.class;
        reflect.onActiveMethod = OldWidgetView.class.getMethod("onActive", int.class, int.class);
        reflect.onInactiveMethod = OldWidgetView.class.getMethod("onInactive", int.class);
        reflect.deepShortcutsDataMethod = OldWidgetView.class.getMethod("getWidgetDeepShortcutsData");
        OldWidgetView old = new OldWidgetView(context);
        AnimAppWidgetHostView oldHost = new AnimAppWidgetHostView(context, 7);
        oldHost.addView(old);
        oldHost.addView(new View(context));
        oldHost.initAnimViews();
        // The old view goes into oldAnimViews rather than animViews, and the plain view is in
        // neither.
        assertEquals(1, oldHost.oldAnimViews.size());
        assertTrue(oldHost.animViews.isEmpty());
        oldHost.setAnimWidgetActive(true, 2, 1);
        oldHost.setAnimWidgetActive(false, 6, 1);
        // Activation passes both motion and direction, while deactivation passes only the motion.
        assertEquals("active 2 1;inactive 6;", old.calls);
        assertEquals(Arrays.asList("old"), oldHost.getDeepShortcutData());
    }
}
