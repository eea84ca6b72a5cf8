/*
 * Forwards an active flag and the motion and direction values, captured at construction, to
 * setAnimWidgetActive on the activity's host view when run; if the host view is still null, the
 * call is skipped.
 */
package galtafen.galtafen.vivo_if.galtafen;

import com.evmerel.widget.common.VivoComponentActivity;

/**
 * Describe： 组件状态变化
 */
public class WidgetStateTask implements Runnable {
    public final boolean active;
    public final int motion;
    public final int direction;
    public final VivoComponentActivity activity;

    public WidgetStateTask(VivoComponentActivity activity, boolean active, int motion, int direction) {
        this.activity = activity;
        this.active = active;
        this.motion = motion;
        this.direction = direction;
    }

    @Override
    public void run() {
        if (activity.hostView != null) {
            activity.hostView.setAnimWidgetActive(active, motion, direction);
        }
    }
}
