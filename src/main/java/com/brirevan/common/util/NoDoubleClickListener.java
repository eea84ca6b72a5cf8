/*
 * Drops any click that comes within 500 ms of the last accepted one and passes the rest on to
 * onNoDoubleClick.
 */
package com.brirevan.common.util;

import android.view.View;

/**
 * 功能描述:防抖点击监听器
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_THRESHOLD = 500;
    /**
     * This field is static, so every listener shares the same window. Accepting a click on one
     * view blocks clicks on all other views for 500 ms.
     */
    private static long lastClickTime;

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long threshold = currentTime - lastClickTime;
        // Only accepted clicks move lastClickTime. After a click at 1000 ms, one at 1400 ms is
        // dropped and one at 1600 ms passes.
        if (threshold < DOUBLE_CLICK_THRESHOLD) {
            return;
        }
        lastClickTime = currentTime;
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
