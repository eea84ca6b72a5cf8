/*
 * Carries a pip-entry decision and, when run, forwards the allow flag, window id and bundle
 * unchanged to onAllowEnterPip on the shared WidgetCmdHandle instance.
 */
package galtafen.galtafen.vivo_if.galtafen;

import android.os.Bundle;

import com.evmerel.widget.common.VivoComponentActivity;
import com.evmerel.widget.common.WidgetCmdHandle;

/**
 * Describe： 组件进入pip模式的回调
 */
public class PipEnterTask implements Runnable {
    public final boolean allow;
    public final int windowId;
    public final Bundle bundle;

    public PipEnterTask(VivoComponentActivity activity, boolean allow, int windowId, Bundle bundle) {
        this.allow = allow;
        this.windowId = windowId;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        WidgetCmdHandle.getInstance().onAllowEnterPip(allow, windowId, bundle);
    }
}
