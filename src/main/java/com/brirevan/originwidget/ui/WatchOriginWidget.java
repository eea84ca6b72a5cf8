/*
 * A widget provider that builds one RemoteViews from the widget layout for all requested ids and
 * passes panel data to it through a bundle. Cached watch info, stored as UTF-8 JSON bytes, is sent
 * together with the bound state. Without a cache, the state held by WatchStateManager is sent with
 * empty data, unless that state is the bound state, in which case no bundle is set. Disabling the
 * provider ends the app process.
 */
package com.brirevan.originwidget.ui;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.manager.WatchStateManager;
import com.brirevan.originwidget.util.JsonUtil;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.R;
import com.brirevan.originwidget.bean.FileCache;
import com.brirevan.originwidget.bean.WatchInfo;
import com.brirevan.originwidget.bean.WidgetDataCache;
import com.brirevan.originwidget.state.CommonViewState;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class WatchOriginWidget extends AppWidgetProvider {

    private static final String TAG = TagUtil.getTag("WatchOriginWidget");

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LogUtil
                .d(TAG, "onUpdate() called with: context = [" + context + "], appWidgetManager = ["
                        + appWidgetManager + "], appWidgetIds = [" + appWidgetIds + "]");
        updateAppWidget(context, appWidgetIds, appWidgetManager);
    }

    static void updateAppWidget(Context context, int[] appWidgetIds,
            AppWidgetManager appWidgetManager) {

        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.watch_origin_widget_layout);

        FileCache fileCache = new FileCache(context);
        WidgetDataCache cache = new WidgetDataCache(context, fileCache);
        // The cached bytes are decoded as UTF-8 twice: once parsed into WatchInfo objects only for
        // the log line, and once passed on as the raw JSON string.
        byte[] bytes = cache.get(WidgetDataCache.CacheKey.KEY_WATCH_INFO);
        if (bytes != null) {
            ArrayList<WatchInfo> cacheData = (ArrayList<WatchInfo>) JsonUtil
                    .fromJson(new String(bytes, StandardCharsets.UTF_8), List.class,
                            WatchInfo.class);
            LogUtil.d(TAG, "getCacheData cache value is: " + cacheData);
            Bundle bundle = new Bundle();
            bundle.putInt("VIEW_STATE", CommonViewState.STATE_BIND);
            bundle.putString("WATCH_DATA", new String(bytes, StandardCharsets.UTF_8));
            // setBundle makes the host call onWatchDataGet(Bundle) on the PanelView view when it
            // applies these views.
            views.setBundle(R.id.PanelView, "onWatchDataGet", bundle);
        } else {
            int cacheState = WatchStateManager.getInstance(context).getCurrentState();
            LogUtil.d(TAG, "getCacheState cache value is: " + cacheState);
            // If the manager reports the bound state but no cache exists, nothing is set, and the
            // layout is pushed without panel data.
            if (cacheState != CommonViewState.STATE_BIND) {
                Bundle bundle = new Bundle();
                bundle.putString("WATCH_DATA", "");
                bundle.putInt("VIEW_STATE", cacheState);
                views.setBundle(R.id.PanelView, "onWatchDataGet", bundle);
            }
        }

        // A single update pushes the same views to every id in the array.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        LogUtil.i(TAG, "onDisabled: ");
        // onDisabled runs when the last instance of this widget is removed, and the process is
        // then killed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
