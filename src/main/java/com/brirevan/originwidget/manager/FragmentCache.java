/*
 * Process-wide registry that maps string tags to HomeBaseFragment instances, reached through a
 * lazily created singleton. Lookups and inserts go through a ConcurrentHashMap, and removeAll
 * empties it.
 */
package com.brirevan.originwidget.manager;

import com.brirevan.common.base.HomeBaseFragment;
import com.brirevan.log.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * <p/>fragment加载管理
 */
public class FragmentCache {

    private static final String TAG = "FragmentLoadManager";

    private static FragmentCache instance;

    private ConcurrentHashMap<String, HomeBaseFragment> fragments = new ConcurrentHashMap<>();

    public static FragmentCache getInstance() {
        if (instance == null) {
            synchronized (FragmentCache.class) {
                if (instance == null) {
                    instance = new FragmentCache();
                }
            }
        }
        return instance;
    }

    /**
     * A null tag returns null without touching the map, because ConcurrentHashMap rejects null
     * keys; an unknown tag also yields null.
     */
    public HomeBaseFragment getFragment(String tag) {
        HomeBaseFragment fragment = null;
        if (tag != null) {
            fragment = fragments.get(tag);
        }
        return fragment;
    }

    /**
     * A null tag or fragment is logged and dropped, since ConcurrentHashMap throws on null keys or
     * values; an existing tag is overwritten.
     */
    public void putFragment(String tag, HomeBaseFragment fragment) {
        if (tag != null && fragment != null) {
            fragments.put(tag, fragment);
        } else {
            LogUtil.e(TAG, "putFragment() tag == " + tag + " fragment == " + fragment);
        }
    }


    public void removeAll() {
        LogUtil.d(TAG, "removeAll fragment");
        fragments.clear();
    }

}
