/*
 * Gives a view a rounded-rectangle outline that covers its full current size, with a fixed corner
 * radius in px, for use in shadows or clipping.
 */
package com.brirevan.widget.phone.popup;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角轮廓，圆角半径为 px
 */
public class RoundViewOutlineProvider extends ViewOutlineProvider {

    private final float radius;

    public RoundViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
