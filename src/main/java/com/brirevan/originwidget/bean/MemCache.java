package com.brirevan.originwidget.bean;

import android.util.LruCache;

import com.brirevan.originwidget.util.TagUtil;

public class MemCache implements Cache {

    public static final String TAG = TagUtil.getTag("MemCache");

    private final LruCache<String, byte[]> mLruCache;

    public MemCache() {
        // Budget is one eighth of the heap measured in KB, and sizeOf counts KB too (rounded up); a
        // 256 MB heap gives 32768 KB.
        int maxCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        mLruCache = new LruCache<String, byte[]>(maxCacheSize) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return (value.length + 1023) / 1024;
            }
        };
    }

    @Override
    public void put(String key, byte[] data) {
        mLruCache.put(key, data);
    }

    @Override
    public byte[] get(String key) {
        return mLruCache.get(key);
    }

    @Override
    public boolean remove(String key) {
        // LruCache rejects null keys, so a null key simply returns false.
        if (key == null) {
            return false;
        }
        return mLruCache.remove(key) != null;
    }

}
