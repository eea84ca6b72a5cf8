package com.evmerel.widget.common;

import android.os.Bundle;

/**
 * 卡片与桌面之间的约定：宿主在每次更新后对实现该接口的View调用这些方法
 */
public interface IVivoWidgetBase {

    /**
     * @param widgetId 宿主中该卡片的id
     */
    void updateWidgetId(int widgetId);

    /**
     * @param state 10 active, 11 inactive, 30 colour change ("color_suggested")
     * @param extras "motion" and "direction" for 10 and 11
     */
    void onWidgetStateChange(int state, Bundle extras);

    /**
     * Takes the same color string and extras as ComponentEventCallback.onWidgetColorChange.
     */
    void onWidgetColorChange(String color, Bundle extras);

    /**
     * @return the JSON built by WidgetDeepShortcutsUtils.buildDeepShortcut, or null for none
     */
    String getWidgetDeepShortcutsData();
}
