/*
 * Applies the "frozen" flag from the captured Bundle to the activity's host view through
 * enableFrozen when run, and does nothing unless both the host view and the bundle are non-null.
 */
package galtafen.galtafen.vivo_if.galtafen;

import android.os.Bundle;

import com.evmerel.widget.common.VivoComponentActivity;

/**
 * Describe： 根据Bundle中的frozen状态更新组件
 */
public class StateRestoreTask implements Runnable {
    public final VivoComponentActivity activity;
    public final Bundle frozenState;

    public StateRestoreTask(VivoComponentActivity activity, Bundle frozenState) {
        this.activity = activity;
        this.frozenState = frozenState;
    }

    @Override
    public void run() {
        if (activity.hostView != null && frozenState != null) {
            // A bundle without the key defaults to false, leaving the view unfrozen.
            boolean frozen = frozenState.getBoolean("frozen", false);
            activity.hostView.enableFrozen(frozen);
        }
    }
}
