/*
 * Runs as a bound service that takes Messenger requests on the main thread and pushes watch data
 * and time ticks into the WatchOriginWidget widgets. onCreate registers this service as a
 * WatchStateManager callback, sets up the AppContentObserver and registers a minute-tick receiver.
 * Both state callbacks record the code and push the JSON-encoded watch list to PanelView.
 * MSG_ACTIVE pushes a tick and refreshes watch data, MSG_GET_CACHE_DATA loads cached data, and
 * MSG_UPDATE_CONFIG inserts a row through the content resolver. onDestroy undoes the registrations
 * and ends the process.
 */
package com.brirevan.originwidget.ipc;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.RemoteViews;

import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.manager.WatchStateManager;
import com.brirevan.originwidget.provider.AppContentObserver;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.util.JsonUtil;
import com.brirevan.originwidget.R;
import com.brirevan.originwidget.bean.RefreshConfig;
import com.brirevan.originwidget.bean.WatchInfo;
import com.brirevan.originwidget.state.WatchStateCallback;
import com.brirevan.originwidget.ui.WatchOriginWidget;

import java.util.ArrayList;

public class WidgetLauncherService extends Service implements WatchStateCallback {

    private final static String TAG = TagUtil.getTag("WidgetLauncherService");

    /**
     * Action the client sets on its bind intent.
     */
    public static final String ACTION_BIND = "com.brirevan.originwidget.widgetlauncher.bind";

    /**
     * Long extra that onBind compares with CONNENT_CODE_VALUE; a missing extra reads as -1 and
     * gets no binder.
     */
    public static final String CONNENT_CODE = "connent_code";
    public static final long CONNENT_CODE_VALUE = 1273895436L;

    /**
     * Makes the MSG_ACTIVE marker log print once per service lifetime.
     */
    private boolean isPrinted = false;

    public static final int ACTIVE_TYPE_DEFAULT = 1;

    // IPC 消息
    public static final int MSG_ACTIVE = 0x1;
    public static final int MSG_INACTIVE = 0x2;
    /**
     * Codes 0x3 to 0x7 and 0xa reach this handler's default branch and do nothing.
     */
    public static final int MSG_LOCATION_WATCH = 0x3;
    public static final int MSG_WATCH_COUNT = 0x4;
    public static final int MSG_WATCH_DATA = 0x5;
    public static final int MSG_REFRESH_CONFIG = 0x6;
    public static final int MSG_CLEAN_CACHE = 0x7;
    public static final int MSG_APP_INSTALL = 0x8;
    public static final int MSG_UPDATE_CONFIG = 0x9;
    public static final int MSG_GET_CACHE_COUNT = 0xa;

    public static final int MSG_GET_CACHE_DATA = 0xb;

    /**
     * Main-looper handler behind mMessager, so client messages are handled one at a time on the
     * main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {

                case MSG_GET_CACHE_DATA:
                    LogUtil.i(TAG, "handleMessage MSG_GET_CACHE_DATA");
                    if (watchStateManager != null) {
                        watchStateManager.getDataProvider().loadCacheData();
                    }
                    break;
                case MSG_ACTIVE:
                    LogUtil.i(TAG, "handleMessage MSG_ACTIVE");
                    // Logged only on the first MSG_ACTIVE after the service is created.
                    if (!isPrinted) {
                        isPrinted = true;
                        LogUtil.d(TAG, "this code is 1404");
                    }
                    // Pushes a tick before the data refresh, so the widget's time updates even if
                    // the refresh takes a while.
                    onTimeTick();
                    // watchStateManager is set in onCreate, which runs before onBind hands out the
                    // messenger.
                    watchStateManager.getDataProvider().refreshWatchData();
                    break;

                case MSG_INACTIVE:
                    LogUtil.i(TAG, "handleMessage MSG_INACTIVE");
                    break;

                case MSG_APP_INSTALL:
                    LogUtil.i(TAG, "handleMessage MSG_APP_INSTALL");
                    // Registers the observer again after an app install.
                    if (appContentObserver != null) {
                        appContentObserver.registerObserver(WidgetLauncherService.this);
                    }
                    break;

                case MSG_UPDATE_CONFIG:
                    LogUtil.i(TAG, "handleMessage MSG_UPDATE_CONFIG");
                    try {
                        // Fallbacks: an empty watch id and the current time when a key is absent.
                        Bundle data = msg.getData();
                        String watchId = data.getString("watchId", "");
                        long time = data.getLong("time", System.currentTimeMillis());
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("time", time);
                        contentValues.put("watchId", watchId);

                        // Any failure of the insert is logged and the message is otherwise
                        // dropped.
                        getContentResolver().insert(RefreshConfig.UPDATE_CONFIG_URI,
                                contentValues);
                    } catch (Exception e) {
                        LogUtil.w(TAG, e);
                    }
                    break;
                default:
                    break;

            }


            super.handleMessage(msg);
        }
    };

    private WatchStateManager watchStateManager;
    private AppContentObserver appContentObserver;

    /**
     * Its binder is what onBind returns to a client with the right connect code.
     */
    private Messenger mMessager = new Messenger(mHandler);

    @Override
    public IBinder onBind(Intent intent) {

        IBinder binder = null;
        long connentCode = intent.getLongExtra(WidgetLauncherService.CONNENT_CODE, -1L);
        if (connentCode == WidgetLauncherService.CONNENT_CODE_VALUE) {
            binder = mMessager.getBinder();
        } else {
            LogUtil.d(TAG, "非法调用");
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.i(TAG, "onUnbind");
        // Returning the default result means onRebind is not called for later binds.
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is a shared singleton; this service adds itself as callback here and removes
        // itself in onDestroy.
        watchStateManager = WatchStateManager.getInstance(this);
        watchStateManager.addWatchStateCallback(this);
        appContentObserver = new AppContentObserver(watchStateManager);
        appContentObserver.registerObserver(this);
        watchStateManager.setAppContentObserver(appContentObserver);
        // ACTION_TIME_TICK only reaches receivers registered at runtime, so it is registered here
        // rather than in the manifest.
        registerTimeTickReceiver();
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        super.onDestroy();
        // 注销App变化监听
        appContentObserver.unregisterObserver(this);
        unregisterReceiver(receiver);
        if (watchStateManager != null) {
            watchStateManager.removeWatchStateCallback(this);
            // 释放资源
            watchStateManager.onDestroy();
        }
        // Ends the whole process after cleanup, so singletons in it start fresh on the next start.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void registerTimeTickReceiver() {
        IntentFilter timeTickFilter = new IntentFilter();
        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(receiver, timeTickFilter);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                LogUtil.d(TAG, "widget tick...");
                onTimeTick();
            }
        }
    };

    /**
     * widget数据下发
     */
    private void onWatchDataGet(int code, ArrayList<WatchInfo> watchInfos) {

        // Updates every instance of the widget provider with RemoteViews that call
        // onWatchDataGet(Bundle) on PanelView, passing the watch list as JSON under WATCH_DATA and
        // the code under VIEW_STATE.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(WidgetLauncherService.this);
        ComponentName componentName = new ComponentName(WidgetLauncherService.this,
                WatchOriginWidget.class);
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.watch_origin_widget_layout);
        Bundle bundle = new Bundle();
        bundle.putString("WATCH_DATA", JsonUtil.toJson(watchInfos));
        bundle.putInt("VIEW_STATE", code);
        remoteViews.setBundle(R.id.PanelView, "onWatchDataGet", bundle);
        widgetManager.updateAppWidget(componentName, remoteViews);

    }

    /**
     * Same path as onWatchDataGet, but passes only the current time under TIME_TICK. It runs every
     * minute and on each MSG_ACTIVE.
     */
    private void onTimeTick() {

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(WidgetLauncherService.this);
        ComponentName componentName = new ComponentName(WidgetLauncherService.this,
                WatchOriginWidget.class);
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.watch_origin_widget_layout);
        Bundle bundle = new Bundle();
        bundle.putLong("TIME_TICK", System.currentTimeMillis());
        remoteViews.setBundle(R.id.PanelView, "onTimeTick", bundle);
        widgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Both state callbacks do the same work: record the code in the manager, then push it with the
     * watches.
     */
    @Override
    public void onWatchStateGot(int code, ArrayList<WatchInfo> watches) {
        if (watchStateManager != null) {
            // 记录当前状态
            watchStateManager.setCurrentState(code);
        }
        // 下发数据
        onWatchDataGet(code, watches);
    }

    @Override
    public void onWatchStateChanged(int code, ArrayList<WatchInfo> watches) {
        if (watchStateManager != null) {
            // 记录当前状态
            watchStateManager.setCurrentState(code);
        }
        // 下发数据
        onWatchDataGet(code, watches);
    }

    @Override
    public void onAppDataChange() {
        // Only logs; no widget update follows.
        LogUtil.d(TAG, "主app数据变化");
    }
}
