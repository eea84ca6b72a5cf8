package galtafen.galtafen.vivo_if.galtafen;

import com.evmerel.widget.common.VivoComponentActivity;

/**
 * Describe： 组件状态变化
 */
public class WidgetStateTask implements Runnable {
    public final boolean flag;
    public final int code;
    public final int widgetId;
    public final VivoComponentActivity activity;

    public WidgetStateTask(VivoComponentActivity activity, boolean flag, int code, int widgetId) {
        this.activity = activity;
        this.flag = flag;
        this.code = code;
        this.widgetId = widgetId;
    }

    @Override
    public void run() {
        // The host view may not exist yet or may already be gone; in that case the notification is
        // dropped, not retried.
        if (activity.hostView != null) {
            activity.hostView.setAnimWidgetActive(flag, code, widgetId);
        }
    }
}
