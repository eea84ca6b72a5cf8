package com.brirevan.animation.Hawaii;

/**
 * @describe 缓存
 */
public interface Cache<K,V> {

    /**
     * 添加缓存
     */
     void put(K key, V value);

    /**
     * 从缓存中读取值
     */
     V get(Object key);

    /**
     * 清除缓存
     */
     void clearCache();
}
