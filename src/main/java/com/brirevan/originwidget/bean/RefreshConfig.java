/*
 * Holds process-wide refresh settings in static fields: how often data should refresh, and the
 * last refresh time for each key. updateConfigPeriodic calls updateConfig at most once per
 * updateRate window. updateConfig queries a content provider off the caller's thread and replaces
 * refreshRate when the value is valid. Because a rejected value does not move lastUpdateTime,
 * every later periodic call retries until a valid value arrives.
 */
package com.brirevan.originwidget.bean;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.util.TagUtil;

import java.util.HashMap;

import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RefreshConfig {

    private static final String TAG = TagUtil.getTag("RefreshConfig");

    public static Uri UPDATE_CONFIG_URI = Uri.parse("content://com.brirevan.config/getRefreshRate");

    /**
     * Default interval of 600000 ms, ten minutes, used until the provider supplies a valid value.
     */
    private static long refreshRate = 600000L;
    private static HashMap<String, Long> lastRefreshTime = new HashMap<>();

    /** 通过getRefreshRate获取刷新频率 */
    public static long getRefreshRate() {
        return refreshRate;
    }

    public static void setRefreshRate(long refreshRate) {
        RefreshConfig.refreshRate = refreshRate;
    }

    /**
     * An unknown key is recorded with 0 and returns 0, so a first check against any positive
     * interval treats the data as due.
     */
    public static long getLastRefreshTime(String key) {
        Long lastTime = lastRefreshTime.get(key);
        if (lastTime == null) {
            lastTime = 0L;
            lastRefreshTime.put(key, lastTime);
        }
        return lastTime;
    }

    public synchronized static void setRefreshTime(String key, long refreshTime) {
        lastRefreshTime.put(key, refreshTime);
    }

    public synchronized static void updateConfigPeriodic(Context context) {
        // lastUpdateTime starts at 0, so the first call always queries; after a successful update
        // the next query waits 21600000 ms, six hours.
        if (System.currentTimeMillis() > UpdateConfig.lastUpdateTime + UpdateConfig.updateRate) {
            updateConfig(context);
        }
    }

    public static void updateConfig(Context context) {
        // The content provider query runs on an io worker, off the caller's thread; the worker
        // gives its thread back once it ran.
        final Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new Action0() {
            @Override
            public void call() {
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(RefreshConfig.UPDATE_CONFIG_URI, null, null, null, null);
                } catch (Exception e) {
                    LogUtil.e(TAG, "updateConfig: ", e);
                }
                if (cursor == null) {
                    LogUtil.i(TAG, "call: cursor is null");
                    worker.unsubscribe();
                    return;
                }
                if (cursor.getCount() > 0) {
                    // moveToNext from the starting position lands on the first row; only that row
                    // is read.
                    cursor.moveToNext();
                }
                long refreshRate = cursor.getCount() > 0
                        ? cursor.getLong(cursor.getColumnIndex("refreshRate")) : 0L;
                LogUtil.i(TAG, "call: " + refreshRate);
                // Values below one minute, and a cursor with no rows, are ignored, and the update
                // time is left unchanged, so the next periodic call tries again.
                if (refreshRate >= 60000L) {
                    setRefreshRate(refreshRate);
                    UpdateConfig.lastUpdateTime = System.currentTimeMillis();
                }

                cursor.close();
                worker.unsubscribe();
            }
        });
    }

    public static class UpdateConfig {

        public static long lastUpdateTime;
        /**
         * Minimum gap between provider queries made through updateConfigPeriodic.
         */
        private static long updateRate = 21600000L;

    }

}
