/*
 * When run, passes the new widget id to updateWidgetId on the activity's host view with null as
 * the second argument; the host view must already be set, since it is used without a null check.
 */
package galtafen.galtafen.vivo_if.galtafen;

import com.evmerel.widget.common.VivoComponentActivity;

/**
 * Describe： 通知组件id变化
 */
public class WidgetIdTask implements Runnable {
    public final int widgetId;
    public final VivoComponentActivity activity;

    public WidgetIdTask(VivoComponentActivity activity, int widgetId) {
        this.activity = activity;
        this.widgetId = widgetId;
    }

    @Override
    public void run() {
        activity.hostView.updateWidgetId(widgetId, null);
    }
}
