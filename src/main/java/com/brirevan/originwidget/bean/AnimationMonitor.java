/*
 * Arms a timeout on a handler and, if no one cancels it first, switches the pager adapter's
 * address state to SHOWING and refreshes it.
 */
package com.brirevan.originwidget.bean;

import android.os.Handler;

import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.watchpager.WatchInfoPagerAdapter;
import com.brirevan.originwidget.ui.AddressTimestampView;

public class AnimationMonitor implements Runnable {

    private static final String TAG = TagUtil.getTag("AnimationMonitor");

    private Handler handler;
    private long timeout;
    private WatchInfoPagerAdapter adapter;

    public AnimationMonitor(Handler handler, long timeout, WatchInfoPagerAdapter adapter) {
        this.handler = handler;
        this.timeout = timeout;
        this.adapter = adapter;
    }

    /**
     * 定时结束看护
     */
    public void endAnimationWhenTimeout() {
        // Schedules run() after timeout milliseconds; a response handler is expected to call
        // cancelMonitor() before then.
        handler.postDelayed(this, timeout);
    }

    @Override
    public void run() {
        // Reached only when the timeout fired without a cancel; logs that a data request got no
        // response.
        LogUtil.i(TAG, "原子组件请求数据但未获得响应");
        adapter.setAddressState(AddressTimestampView.AddressState.SHOWING);
        adapter.notifyDataSetChanged();
    }

    public void cancelMonitor() {
        // Removes every pending callback and message on the shared handler, not only this monitor.
        handler.removeCallbacksAndMessages(null);
    }

}
