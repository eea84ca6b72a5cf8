package com.brirevan.originwidget;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevan.originwidget.bean.RefreshConfig;
import com.brirevan.originwidget.ipc.WidgetLauncherCommunicateManager;
import com.brirevan.originwidget.ipc.WidgetLauncherService;
import com.brirevan.originwidget.manager.FragmentCache;
import com.brirevan.originwidget.manager.WatchStateManager;
import com.brirevan.originwidget.bean.WidgetDataCache;
import com.brirevan.originwidget.provider.AppDataProvider;
import com.brirevan.originwidget.ui.WatchOriginWidget;
import com.brirevan.originwidget.ui.WatchPanelView;
import com.brirevan.watch.WatchAppProvider;
import com.evmerel.launcher2.LauncherWidgetHostView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * The world around the app in a test: the watch app (its providers and package), the launcher that
 * places the widget and binds the service, and the process-wide singletons, reset per test.
 */
public final class WatchAppFixture {

    public static final String WATCH_PACKAGE = "com.brirevan.watch";
    /**
     * Version code the tests treat as new enough; a lower one, such as 8000, leads to the update
     * page.
     */
    public static final int NEW_PROTOCOL_VERSION = 87100;

    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Two instances of one provider class, one per authority; tests read config inserts from
     * config.
     */
    public final WatchAppProvider data = provider(WatchAppProvider.DATA_AUTHORITY);
    public final WatchAppProvider config = provider(WatchAppProvider.CONFIG_AUTHORITY);
    public LauncherWidgetHostView host;

    /**
     * Static singletons outlive a test, so each is nulled and no test sees a previous test's
     * instance. Field names are strings: a rename breaks only at run time.
     */
    public WatchAppFixture() {
        ReflectionHelpers.setStaticField(WatchStateManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AppDataProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(WidgetLauncherCommunicateManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WidgetDataCache.class, "mCache", null);
        ReflectionHelpers.setStaticField(FragmentCache.class, "instance", null);
        // An empty map, not null, so no refresh counts as recent.
        ReflectionHelpers.setStaticField(RefreshConfig.class, "lastRefreshTime", new HashMap<>());
        // 600000 ms is 10 minutes; lastUpdateTime 0 makes the config look never updated.
        RefreshConfig.setRefreshRate(600000L);
        RefreshConfig.UpdateConfig.lastUpdateTime = 0;
    }

    /**
     * Each instance gets its own ProviderInfo so it is registered under that authority alone.
     */
    private static WatchAppProvider provider(String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        return Robolectric.buildContentProvider(WatchAppProvider.class).create(info).get();
    }

    /** Installs the watch app with the given version code. */
    public WatchAppFixture install(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = WATCH_PACKAGE;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WATCH_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        return this;
    }

    /** A watch row as the watch app keeps it. */
    public static ContentValues watch(String watchId, int battery, int online, String address) {
        ContentValues row = new ContentValues();
        row.put("retCode", 0);
        row.put("watchId", watchId);
        row.put("singleMsgCount", 2);
        row.put("groupMsgCount", 1);
        row.put("onlineStatus", online);
        row.put("batteryPower", battery);
        row.put("babyAvatar", "");
        // Five minutes old: 5 * 60000 = 300000 ms before now.
        row.put("timestamp", System.currentTimeMillis() - 5 * 60000L);
        row.put("babyPositionAddress", address);
        row.put("babyPositionDangerous", 0);
        return row;
    }

    public void addWatch(ContentValues row) {
        app.getContentResolver().insert(android.net.Uri.parse("content://com.brirevan.data/all"), row);
    }

    /** Starts the app's service and lets the launcher's bind (with the connect code) reach it. */
    public WidgetLauncherService startService() {
        // onBind is called with the exact launcher intent, carrying the connect code, so the
        // binder handed back on bind is the one the service gives a launcher that has the code.
        WidgetLauncherService service = Robolectric.buildService(WidgetLauncherService.class).create().get();
        Intent bind = new Intent(WidgetLauncherService.ACTION_BIND)
                .setClassName(app.getPackageName(), WidgetLauncherService.class.getName())
                .setPackage(app.getPackageName())
                .putExtra(WidgetLauncherService.CONNENT_CODE, WidgetLauncherService.CONNENT_CODE_VALUE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, WidgetLauncherService.class), service.onBind(bind));
        return service;
    }

    /** Places the widget in the launcher's host view on a launcher screen; returns its panel. */
    public WatchPanelView placeWidget() {
        int id = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(WatchOriginWidget.class, R.layout.watch_origin_widget_layout);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        // A host view inside an Activity's window attaches the widget and lays it out as on a
        // launcher screen; idling lets attach-time posts run before the panel is looked up.
        host = new LauncherWidgetHostView(app);
        host.addView(widget);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.setContentView(host);
        idle();
        WatchPanelView panel = widget.findViewById(R.id.PanelView);
        panel.updateWidgetId(id);
        return panel;
    }

    /** Places the widget, lets the service connect and has the launcher show the widget (active). */
    public WatchPanelView activePanel() {
        // The service goes first so a bind made while the widget is placed already finds its
        // binder.
        startService();
        WatchPanelView panel = placeWidget();
        panel.onWidgetStateChange(10, new Bundle());
        return panel;
    }

    /** What the panel shows: "pages" for the watch pager, else the label of its state page. */
    public static String shown(WatchPanelView panel) {
        // No child yet means no page has been shown, which gives "".
        if (panel.getChildCount() == 0) {
            return "";
        }
        // The pager is checked first because its page has no label at that spot.
        if (panel.findViewById(R.id.viewPager) != null) {
            return "pages";
        }
        // Relies on every state page keeping its label as the second child of its first child.
        return ((TextView) ((ViewGroup) panel.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the bound page's pending list swaps land: it applies each new list after a random 0.5
     * to 1.5 s.
     */
    public static void settle() {
        // 1600 ms is 100 ms past the longest 1.5 s delay.
        long end = System.currentTimeMillis() + 1600;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds; the app works on io threads too. */
    public static void await(BooleanSupplier condition) {
        // Gives up after 8 s with a failure instead of hanging; the looper is idled before each
        // check so work posted from io threads runs.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }
}
