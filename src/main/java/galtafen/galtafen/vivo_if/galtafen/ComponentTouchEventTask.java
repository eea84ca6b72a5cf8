/*
 * Holds a VivoComponentActivity and a MotionEvent from construction and, when run, hands the event
 * to the activity's dispatchTouchEvent, ignoring the boolean it returns.
 */
package galtafen.galtafen.vivo_if.galtafen;

import android.view.MotionEvent;

import com.evmerel.widget.common.VivoComponentActivity;

/**
 * Describe： VivoComponentActivity触摸事件
 */
public class ComponentTouchEventTask implements Runnable {
    public final VivoComponentActivity activity;
    public final MotionEvent motionEvent;

    public ComponentTouchEventTask(VivoComponentActivity activity, MotionEvent motionEvent) {
        this.activity = activity;
        this.motionEvent = motionEvent;
    }

    @Override
    public void run() {
        activity.dispatchTouchEvent(motionEvent);
    }
}
