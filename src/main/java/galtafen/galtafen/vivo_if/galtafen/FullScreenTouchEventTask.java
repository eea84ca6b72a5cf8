/*
 * Defers a MotionEvent for a FullScreenActivity: both are captured at construction, and the event
 * goes to the activity's dispatchTouchEvent when run, with the consumed flag ignored.
 */
package galtafen.galtafen.vivo_if.galtafen;

import android.view.MotionEvent;

import com.evmerel.widget.common.FullScreenActivity;

/**
 * Describe： FullScreenActivity触摸事件
 */
public class FullScreenTouchEventTask implements Runnable {
    public final FullScreenActivity activity;
    public final MotionEvent motionEvent;

    public FullScreenTouchEventTask(FullScreenActivity activity, MotionEvent motionEvent) {
        this.activity = activity;
        this.motionEvent = motionEvent;
    }

    @Override
    public void run() {
        activity.dispatchTouchEvent(motionEvent);
    }
}
