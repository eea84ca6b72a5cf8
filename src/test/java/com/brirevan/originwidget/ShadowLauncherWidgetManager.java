package com.brirevan.originwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The launcher's side of AppWidgetManager.updateAppWidget(ComponentName, RemoteViews): the update
 * reaches every placed widget of that provider, applied on the launcher's main thread.
 */
@Implements(AppWidgetManager.class)
public class ShadowLauncherWidgetManager extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // Posting defers the update until the main looper runs, so a test must idle to see it. The
        // ids are looked up when the post runs, not when it is sent.
        new Handler(Looper.getMainLooper()).post(() -> updateAppWidget(getAppWidgetIds(provider), views));
    }
}
