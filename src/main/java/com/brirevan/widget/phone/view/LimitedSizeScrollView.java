/*
 * ScrollView that caps its measured width and height at optional maxima after the normal
 * ScrollView measurement. A limit of 0 or less leaves that side as measured. The setters only
 * store values, so a new cap applies on the next measure pass.
 */
package com.brirevan.widget.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.brirevan.log.LogUtil;

public class LimitedSizeScrollView extends ScrollView {
    private final static String TAG = "LimitedSizeScrollView";
    /**
     * 0 means no cap. Negative values are also ignored by the checks in onMeasure.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;

    public LimitedSizeScrollView(Context context) {
        super(context);
    }

    public LimitedSizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedSizeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LimitedSizeScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // A cap only shrinks. With maxHeight 500, a measured height of 800 becomes 500 while 300
        // stays. The child keeps its measured size, so the extra height lies beyond the capped
        // bounds.
        boolean ifSetHeight = maxHeight > 0 && getMeasuredHeight() > maxHeight;
        boolean ifSetWidth = maxWidth > 0 && getMeasuredWidth() > maxWidth;

        setMeasuredDimension(ifSetWidth ? maxWidth : getMeasuredWidth(), ifSetHeight ? maxHeight : getMeasuredHeight());
    }
}
