/*
 * Defers a KeyEvent for a FullScreenActivity: the activity and event are captured at construction
 * and passed to dispatchKeyEvent when the Runnable runs, and the result is ignored.
 */
package galtafen.galtafen.vivo_if.galtafen;

import android.view.KeyEvent;

import com.evmerel.widget.common.FullScreenActivity;

/**
 * Describe： FullScreenActivity按键事件
 */
public class FullScreenKeyEventTask implements Runnable {
    public final FullScreenActivity activity;
    public final KeyEvent keyEvent;

    public FullScreenKeyEventTask(FullScreenActivity activity, KeyEvent keyEvent) {
        this.activity = activity;
        this.keyEvent = keyEvent;
    }

    @Override
    public void run() {
        activity.dispatchKeyEvent(keyEvent);
    }
}
