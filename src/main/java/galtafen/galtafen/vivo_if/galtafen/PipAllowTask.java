package galtafen.galtafen.vivo_if.galtafen;

import android.os.Bundle;

import com.evmerel.widget.common.VivoComponentActivity;
import com.evmerel.widget.common.WidgetCmdHandle;

/**
 * Describe： 组件进入pip模式的回调
 */
public class PipAllowTask implements Runnable {
    public final boolean allow;
    public final int taskId;
    public final Bundle bundle;

    public PipAllowTask(VivoComponentActivity activity, boolean allow, int taskId, Bundle bundle) {
        this.allow = allow;
        this.taskId = taskId;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // Same call as the enter task, carrying the allow flag, task id and bundle unchanged.
        WidgetCmdHandle.getInstance().onAllowEnterPip(allow, taskId, bundle);
    }
}
