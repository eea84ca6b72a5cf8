/*
 * Gives the launcher an empty full-screen FrameLayout for WidgetCmdHandle to fill, and keeps the
 * activity in WidgetComponentManager's list from onCreate until onDestroy.
 */
package com.evmerel.widget.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.evmerel.widget.common.util.VivoLog;

import galtafen.galtafen.vivo_if.galtafen.WidgetComponentManager;

/**
 * 桌面显示的全屏窗口：窗口内容由WidgetCmdHandle.Callback.showWindow填入。
 * The launcher names the window in the Intent extra "windowId"; all extras go to showWindow.
 */
public class FullScreenActivity extends Activity {
    public int windowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 when the launcher sent no window id.
        windowId = getIntent().getIntExtra("windowId", -1);
        VivoLog.d("FullScreenActivity", "onCreate windowId " + windowId);
        // Added before content exists; the remove in onDestroy keeps destroyed instances out of
        // the list.
        WidgetComponentManager.getInstance().fullScreenActivities.add(this);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        // The root must already be the content view, so showWindow fills a view that is on screen.
        WidgetCmdHandle.getInstance().showWindow(root, getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {
        WidgetComponentManager.getInstance().fullScreenActivities.remove(this);
        super.onDestroy();
    }
}
