/*
 * Shows one of two signal drawables and records which one is set in currentModel; construction
 * starts in the offline state. setConnectionState animates only a real change: the view shrinks to
 * zero scale over 200 ms, the drawable is swapped in the end action, and the view grows back over
 * 200 ms, 400 ms in all. A request that matches the recorded state does nothing.
 */
package com.brirevan.originwidget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 信号,展示在线&离线效果
 *
 */
@RemoteViews.RemoteView
public class SignalView extends ImageView {

    private static final String TAG = TagUtil.getTag("SignalView");

    /**
     * Holds ONLINE or OFFLINE once init has run. setConnectionState compares against it to decide
     * whether to animate.
     */
    private int currentModel;

    public SignalView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOfflineModel();
    }

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SignalView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Swaps the drawable at once, with no animation, and records the state.
     */
    public void setOnlineModel() {
        setImageResource(R.drawable.ic_signal_online);
        currentModel = ONLINE;
    }

    public void setOnlineModelWithAnimation() {
        // Recorded at once, so a request made during the animation is weighed against this one.
        currentModel = ONLINE;
        // The new drawable is set only in the end action, while the view is scaled to zero, so the
        // swap never shows at full size.
        animate().setDuration(200).scaleX(0).scaleY(0)
            .setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f))
            .withEndAction(() -> {
                setOnlineModel();
                animate().setDuration(200).scaleX(1).scaleY(1)
                    .setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f)).start();
            }).start();
    }

    public void setOfflineModel() {
        setImageResource(R.drawable.ic_signal_offline);
        currentModel = OFFLINE;
    }

    public void setOfflineModelWithAnimation() {
        currentModel = OFFLINE;
        animate().setDuration(200).scaleX(0).scaleY(0)
            .setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f))
            .withEndAction(() -> {
                setOfflineModel();
                animate().setDuration(200).scaleX(1).scaleY(1)
                    .setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f)).start();
            }).start();
    }


    public void setConnectionState(@ConnectionState int state) {
        // Only the two transitions animate. Passing the current state, or any value other than 1
        // or 4, leaves the view unchanged.
        if (state == ONLINE && currentModel == OFFLINE) {
            setOnlineModelWithAnimation();
        } else if (state == OFFLINE && currentModel == ONLINE) {
            setOfflineModelWithAnimation();
        }
    }

    /**
     * Marker kept only in source, with no listed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectionState {

    }

    public static final int ONLINE = 1;
    public static final int OFFLINE = 4;

}
