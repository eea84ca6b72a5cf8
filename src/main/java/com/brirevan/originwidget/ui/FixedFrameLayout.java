/*
 * A FrameLayout that RemoteViews can inflate. Every constructor funnels into the four-argument
 * one, which hands the result of ContextUtil.wrapContext to the superclass in place of the given
 * context.
 */
package com.brirevan.originwidget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.brirevan.originwidget.util.ContextUtil;

/**
 * FrameLayout that is created with a wrapped context.
 */
@RemoteViews.RemoteView
public class FixedFrameLayout extends FrameLayout {

    public FixedFrameLayout(Context context) {
        this(context, null);
    }

    public FixedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedFrameLayout(Context context,
            AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FixedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        // The context is wrapped before super runs, so this view's getContext returns the wrapped
        // context.
        super(ContextUtil.wrapContext(context), attrs, defStyleAttr, defStyleRes);
    }
}
