/*
 * Describes a size-bounded memory cache of Resource objects keyed by string, with a removal
 * listener, a memory-trim hook and adjustable capacity.
 */
package com.brirevan.animation.Hawaii;

public interface MemoryCache {
    interface ResourceListener {
        void onResourceRemoved(Resource<?> resource);
    }

    void setResourceListener(ResourceListener listener);

    void trimMemory(int level);

    long getCurrentSize();

    long getMaxSize();

    void setSizeMultiplier(float multiplier);

    void evictAll();

    Resource<?> removeResource(String key);

    Resource<?> putResource(String key, Resource<?> valueRef);
}
