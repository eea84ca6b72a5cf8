/*
 * A no-op Cache: put stores nothing, so get always returns null and clearing does nothing.
 */
package com.brirevan.animation.Hawaii;

/**
 * 空实现的缓存
 */
public class EmptyCache<K,V> implements Cache<K,V> {

    @Override
    public void put(K key, V value) {

    }

    @Override
    public V get(Object key) {
        return null;
    }

    @Override
    public void clearCache() {

    }
}
