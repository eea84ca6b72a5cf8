/*
 * Key-to-bytes store with put, get and remove, implemented on disk and in memory.
 */
package com.brirevan.originwidget.bean;

public interface Cache {

    void put(String key, byte[] data);

    byte[] get(String key);

    boolean remove(String key);

}
