/*
 * Captures a VivoComponentActivity and a KeyEvent when built, then replays the event into that
 * activity's dispatchKeyEvent on whichever thread runs it, discarding whether it was consumed.
 */
package galtafen.galtafen.vivo_if.galtafen;

import android.view.KeyEvent;

import com.evmerel.widget.common.VivoComponentActivity;

/**
 * Describe： VivoComponentActivity按键事件
 */
public class ComponentKeyEventTask implements Runnable {
    public final VivoComponentActivity activity;
    public final KeyEvent keyEvent;

    public ComponentKeyEventTask(VivoComponentActivity activity, KeyEvent keyEvent) {
        this.activity = activity;
        this.keyEvent = keyEvent;
    }

    @Override
    public void run() {
        activity.dispatchKeyEvent(keyEvent);
    }
}
