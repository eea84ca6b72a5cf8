package com.brirevan.animation.Hawaii;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** 这是一个缓存类，最近最少使用的资源先被清除*/
public class LruCache<T, Y>{

    /**
     * Access order (true) makes get() move an entry to the tail, so iteration starts at the least
     * recently used entry.
     */
    private final Map<T, Y> cache = new LinkedHashMap<T, Y>(100, 0.75f, true);
    /**
     * Initial maximum sum of sizes of all items in this cache.
     */
    private final long originalMaxSize;
    /**
     * Current maximum sum of sizes of all items in this cache.
     */
    private long maxSize;
    private long currentSize;

    public LruCache(long size) {
        this.originalMaxSize = size;
        this.maxSize = size;
    }

    //按倍数调整缓存的最大容量
    public synchronized void setSizeMultiplier(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }
        // Example: original 100 with multiplier 0.5 gives 50 and evicts down to it; multiplier 0
        // evicts everything and rejects every later put.
        maxSize = Math.round(originalMaxSize * multiplier);
        evictToMaxSize();
    }
    //当前缓存中存放资源的个数。
    protected synchronized int getCount() {
        return cache.size();
    }
    //获取此缓存的最大容量
    public synchronized long getMaxSize() {
        return maxSize;
    }
    //返回此缓存的当前总大小
    public synchronized long getCurrentSize() {
        return currentSize;
    }
    //是否包含对应key的资源
    public synchronized boolean contains(T key) {
        return cache.containsKey(key);
    }
    //根据key拿对应的资源
    public synchronized Y get(T key) {
        return cache.get(key);
    }
    /**
     * Adds the given item to the cache and returns any existing item for the
     * given key or null if no item previously existed.
     *
     * <p>If the size of the item is larger than the maximum size allowed for
     * this cache, then the item will not be added, onItemEvicted(Object, Object)
     * will be called to notify the listener.
     *
     * @param key The key to add the item at.
     * @param item The item to add.
     */
    public synchronized Y put(T key, Y item) {
        final long itemSize = getSize(item);
        // An item as large as the whole cache is never stored; it is reported as evicted and any
        // entry already under this key stays.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        if (item != null) {
            currentSize += itemSize;
        }
        final Y old = cache.put(key, item);
        if (old != null) {
            currentSize -= getSize(old);
            // Putting an equal item again replaces it without an eviction notice.
            if (!old.equals(item)) {
                onItemEvicted(key, old);
            }
        }
        evictToMaxSize();
        return old;
    }
    //根据key清除缓存的资源
    public synchronized Y remove(T key) {
        final Y value = cache.remove(key);
        if (value != null) {
            currentSize -= getSize(value);
        }
        return value;
    }

    public void evictAll() {
        evictToSize(0);
    }
    //缓存清除到指定的内存大小
    protected synchronized void evictToSize(long size) {
        // Always removes the head, the least recently used entry; onItemEvicted runs while the
        // lock is held.
        while (currentSize > size) {
            Iterator<Map.Entry<T, Y>> iterator = cache.entrySet().iterator();
            Map.Entry<T, Y> toRemove = iterator.next();
            final Y value = toRemove.getValue();
            currentSize -= getSize(value);
            final T key = toRemove.getKey();
            iterator.remove();
            onItemEvicted(key, value);
        }
    }
    //把缓存清除到最大的容量
    private void evictToMaxSize() {
        evictToSize(maxSize);
    }

    protected void onItemEvicted(T key, Y item) {
        // optional override
    }

    /**
     * Every item counts as 1 by default, so sizes are item counts.
     */
    protected int getSize(Y item) {
        return 1;
    }
}
