package com.brirevan.common.base;

import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 预先创建的页面View缓存, 按Fragment的tag存取
 */
public class ViewCacheManager {

    private static final ViewCacheManager INSTANCE = new ViewCacheManager();

    private final ConcurrentHashMap<String, View> views = new ConcurrentHashMap<>();

    private ViewCacheManager() {
    }

    public static ViewCacheManager getInstance() {
        return INSTANCE;
    }

    public void putView(String tag, View view) {
        if (tag != null && view != null) {
            views.put(tag, view);
        }
    }

    /**
     * 没有缓存时返回null
     */
    public View getView(String tag) {
        return tag == null ? null : views.get(tag);
    }

    public void removeAll() {
        views.clear();
    }
}
