package com.brirevan.originwidget.provider;

/**
 * description：数据提供类
 */

public interface DataProvider {
    /**
     * 获取手表数量
     */
    void getWatchCount();

    /**
     * 获取手表数据
     */
    void getWatchData();
}
