package com.brirevan.originwidget.callback;

import com.brirevan.originwidget.bean.WatchInfo;

import java.util.ArrayList;

/**
 * Receives watch count, fresh watch data and cached watch data from the data provider.
 */
public interface WatchDataListener {

    /**
     * 手表数量回调
     *
     * @param count 当前手表数量
     */
    void onWatchCountChanged(int count);

    /**
     * 手表数据回调
     *
     * @param watchInfos 手表Info类列表
     */
    void onWatchDataGet(ArrayList<WatchInfo> watchInfos);

    /**
     * 缓存数据回调
     *
     * @param watchInfos 手表Info类列表
     */
    void onCacheDataGet(ArrayList<WatchInfo> watchInfos);

}
