package galtafen.galtafen.vivo_if.galtafen;

import android.os.Bundle;

import com.evmerel.widget.common.VivoComponentActivity;
import com.evmerel.widget.common.WidgetCmdHandle;

/**
 * Describe： 组件进入pip模式的回调
 */
public class PipAllowTask implements Runnable {
    public final boolean allow;
    public final int windowId;
    public final Bundle bundle;

    public PipAllowTask(VivoComponentActivity activity, boolean allow, int windowId, Bundle bundle) {
        this.allow = allow;
        this.windowId = windowId;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // Same call as the enter task, carrying the allow flag, window id and bundle unchanged.
        WidgetCmdHandle.getInstance().onAllowEnterPip(allow, windowId, bundle);
    }
}
