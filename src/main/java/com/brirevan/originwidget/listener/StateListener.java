/*
 * Callbacks for data-provider readiness and for app uninstallation.
 */
package com.brirevan.originwidget.listener;

public interface StateListener {

    /**
     * 数据提供者可用
     */
    void onDataProviderReady();

    /**
     * 卸载监听
     */
    void onAppUninstalled();

}
