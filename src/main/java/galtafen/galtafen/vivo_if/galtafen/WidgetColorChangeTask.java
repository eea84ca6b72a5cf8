/*
 * Pushes a suggested color to every animated view in the activity's host view. Each view receives
 * state code 30 with a Bundle whose "color_suggested" entry holds the color, and nothing happens
 * if the host view or its view list is null.
 */
package galtafen.galtafen.vivo_if.galtafen;

import android.os.Bundle;

import com.evmerel.widget.common.IVivoWidgetBase;
import com.evmerel.widget.common.VivoComponentActivity;
import com.evmerel.widget.common.util.VivoLog;

import java.util.ArrayList;

import renravan.core.host.impl.AnimAppWidgetHostView;

/**
 * Describe： 包含该组件的窗口主颜色变化的回调
 */
public class WidgetColorChangeTask implements Runnable {
    public final VivoComponentActivity activity;
    public final String color;
    public final Bundle extras;

    public WidgetColorChangeTask(VivoComponentActivity activity, String color, Bundle extras) {
        this.activity = activity;
        this.color = color;
        this.extras = extras;
    }

    @Override
    public void run() {
        AnimAppWidgetHostView hostView = activity.hostView;
        if (hostView != null) {
            // All views share one Bundle. The caller's extras are written into directly; if extras
            // is null, a single new Bundle is created for the first view and reused. For example,
            // with two views and null extras, both receive the same new Bundle.
            Bundle bundle = extras;
            VivoLog.d("VivoAppWidgetHostView", "onWidgetColorChange mAnimViews " + (hostView.animViews == null ? 0 : hostView.animViews.size()));
            ArrayList<IVivoWidgetBase> animViews = hostView.animViews;
            if (animViews != null) {
                for (IVivoWidgetBase base : animViews) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("color_suggested", color);
                    base.onWidgetStateChange(30, bundle);
                }
            }
        }
    }
}
