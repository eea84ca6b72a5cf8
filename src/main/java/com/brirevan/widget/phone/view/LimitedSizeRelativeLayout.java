/*
 * RelativeLayout that caps its measured width and height at optional maxima after RelativeLayout
 * has measured normally. A limit of 0 or less leaves that side unchanged. The setters only store
 * values, so a new cap applies on the next measure pass.
 */
package com.brirevan.widget.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brirevan.log.LogUtil;

public class LimitedSizeRelativeLayout extends RelativeLayout {
    private final static String TAG = "LimitedSizeRelativeLayout";
    /**
     * 0 means no cap. Only positive values are checked in onMeasure.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;

    public LimitedSizeRelativeLayout(Context context) {
        super(context);
    }

    public LimitedSizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedSizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LimitedSizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        LogUtil.d(TAG, "height = " + maxHeight);
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A cap only shrinks. With maxWidth 400, a measured width of 650 becomes 400 and 300 stays
        // 300.
        boolean ifSetHeight = maxHeight > 0 && getMeasuredHeight() > maxHeight;
        boolean ifSetWidth = maxWidth > 0 && getMeasuredWidth() > maxWidth;

        // Children keep the sizes RelativeLayout gave them in the uncapped measurement. Only this
        // layout's own reported size changes.
        setMeasuredDimension(ifSetWidth ? maxWidth : getMeasuredWidth(), ifSetHeight ? maxHeight : getMeasuredHeight());
    }
}
