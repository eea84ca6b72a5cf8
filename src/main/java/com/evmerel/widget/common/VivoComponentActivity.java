/*
 * Hosts one app widget as the whole screen of an activity. onCreate reads the ids and components
 * from the Intent, initialises WidgetComponentManager, creates the widget's host view through the
 * manager's widget host and starts that host listening. The manager's componentActivities list
 * holds the activity from onCreate until onDestroy.
 */
package com.evmerel.widget.common;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.evmerel.widget.common.util.VivoLog;

import galtafen.galtafen.vivo_if.galtafen.WidgetComponentManager;
import renravan.core.host.impl.AnimAppWidgetHostView;

/**
 * 桌面以组件窗口启动的Activity：在AnimAppWidgetHostView中显示widgetId对应的卡片，并连接桌面的组件服务。
 * The launcher names the ids and components in the Intent extras "widgetId", "windowId",
 * "targetComponent" and "componentId".
 */
public class VivoComponentActivity extends Activity {
    public int widgetId;
    public int windowId;
    public ComponentName targetComponent;
    /**
     * A ComponentName despite its name; null when the extra is absent.
     */
    public ComponentName componentId;
    public AnimAppWidgetHostView hostView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        widgetId = intent.getIntExtra("widgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
        windowId = intent.getIntExtra("windowId", -1);
        targetComponent = intent.getParcelableExtra("targetComponent");
        componentId = intent.getParcelableExtra("componentId");
        VivoLog.d("VivoComponentActivity", "onCreate widgetId " + widgetId + ";windowId " + windowId + ";target " + targetComponent);
        WidgetComponentManager manager = WidgetComponentManager.getInstance();
        // init runs before the manager's widgetHost and appWidgetManager are read below.
        manager.init(getApplicationContext());
        manager.componentActivities.add(this);
        // The cast requires the manager's host to create AnimAppWidgetHostView instances; any
        // other view type throws ClassCastException here.
        hostView = (AnimAppWidgetHostView) manager.widgetHost.createView(this, widgetId,
                manager.appWidgetManager.getAppWidgetInfo(widgetId));
        setContentView(hostView);
        // Called after the view exists, so updates for widgetId reach hostView.
        manager.widgetHost.startListening();
    }

    @Override
    protected void onDestroy() {
        WidgetComponentManager.getInstance().componentActivities.remove(this);
        super.onDestroy();
    }
}
