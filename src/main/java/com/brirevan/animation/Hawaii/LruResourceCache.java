/*
 * Bounds cached Resource objects by the sum of their reported sizes, using the inherited
 * least-recently-used eviction, and reports each evicted resource to a single optional listener.
 * Memory-trim levels map to either emptying the cache or halving it.
 */
package com.brirevan.animation.Hawaii;

import android.content.ComponentCallbacks2;

/**
 * <p> 按资源大小限制容量的资源缓存
 */
public class LruResourceCache extends LruCache<String, Resource<?>> implements MemoryCache {

    private MemoryCache.ResourceListener listener;

    public LruResourceCache(long size) {
        super(size);
    }

    @Override
    public void setResourceListener(MemoryCache.ResourceListener listener) {
        this.listener = listener;
    }

    /**
     * 通知listener有资源被移除
     */
    protected void notifyListener(String key, Resource<?> item) {
        // Read once so the null check and the call use the same listener, even if it is replaced
        // meanwhile.
        MemoryCache.ResourceListener listener = this.listener;
        if (listener != null && item != null) {
            listener.onResourceRemoved(item);
        }
    }
    /**
     * 返回资源的大小，资源为空时按默认大小计算
     */
    protected int sizeOfResource(Resource<?> resource) {
        // A null resource counts as 1, the base class's default size.
        return resource == null ? super.getSize(null) : resource.getSize();
    }
    /**
     * 根据内存紧张程度清理缓存
     */
    @Override
    public void trimMemory(int level) {
        // 40、20、15 分别对应系统的 BACKGROUND、UI_HIDDEN、RUNNING_CRITICAL 内存级别
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            // Levels at or above background empty the cache; in the next branch, with a max size
            // of 1000, oldest entries go until the current size is at most 500.
            evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            //清理到最大容量的一半
            evictToSize(getMaxSize() / 2);
        }
    }
    @Override
    protected void onItemEvicted(String key, Resource<?> item) {
        // Runs inside the base class's synchronized eviction loop, so the listener is called while
        // the cache lock is held.
        notifyListener(key, item);
    }
    @Override
    protected int getSize(Resource<?> item) {
        return sizeOfResource(item);
    }
    //移除指定key的资源，此实现不做处理
    @Override
    public Resource<?> removeResource(String key) {
        return null;
    }
    //插入指定key的资源，此实现不做处理
    @Override
    public Resource<?> putResource(String key, Resource<?> resource) {
        return null;
    }
    @Override
    public Resource<?> put(String key, Resource<?> resource) {
        return putResource(key, resource);
    }
    @Override
    public Resource<?> remove(String key) {
        return removeResource(key);
    }



}
