/*
 * Maps a fraction to a colour between two ARGB endpoints.
 */
package com.brirevan.originwidget.bean;

import android.animation.ArgbEvaluator;

/**
 * 渐变类型
 */
public class ColorGradient {

    private static final String TAG = "ColorGradient";

    private int startColor = 0xFF000000;
    private int endColor = 0xFFFFFFFF;
    private final ArgbEvaluator argbEvaluator;

    public ColorGradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        argbEvaluator = new ArgbEvaluator();
    }

    public int getColor(float fraction) {
        // Each ARGB channel is interpolated separately: a fraction of 0 gives startColor and 1
        // gives endColor. For black to white, 0.5 gives roughly mid grey.
        return (int) argbEvaluator.evaluate(fraction, startColor, endColor);
    }
}
