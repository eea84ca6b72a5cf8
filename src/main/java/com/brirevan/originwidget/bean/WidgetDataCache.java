/*
 * Process-wide byte cache for widget data, backed by one static Cache. Instances share that store,
 * and the first constructor to run decides which Cache is used. clear() is static, so it can be
 * called without an instance, but it does nothing until some instance has been constructed.
 */
package com.brirevan.originwidget.bean;

import android.content.Context;

import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.util.TagUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WidgetDataCache {

    private static final String TAG = TagUtil.getTag("WidgetDataCache");
    private static Cache mCache;
    /**
     * Keys that clear() removes; any other key put into the cache survives clear().
     */
    private static List<String> keys = new ArrayList<>(Arrays.asList(CacheKey.KEY_WATCH_INFO, CacheKey.KEY_WATCH_COUNT));

    public @interface CacheKey {
        String KEY_WATCH_INFO = "WatchInfo";
        String KEY_WATCH_COUNT = "WatchCount";
    }

    public WidgetDataCache(Context context, Cache cache) {
        // A later constructor keeps the first Cache and ignores its own argument.
        if (mCache != null) return;
        mCache = cache;
    }

    public synchronized void put(@CacheKey String key, byte[] data) {
        // Null data is dropped silently, so an existing entry under that key is kept.
        if (data == null) {
            return;
        }
        mCache.put(key, data);
    }

    public byte[] get(@CacheKey String key) {
        return mCache.get(key);
    }

    public synchronized static void clear(Context context) {
        if (mCache == null) {
            LogUtil.e(TAG, "mCache is null");
            return;
        }
        LogUtil.e(TAG, "do clear: ");
        for (String key : keys) {
            // Each key's result is logged; false means the entry was absent or could not be
            // removed.
            boolean result = mCache.remove(key);
            LogUtil.i(TAG, "clear: " + result);
        }
    }

}
