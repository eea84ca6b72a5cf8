/*
 * ListView that caps its measured width and height at optional maxima after the normal ListView
 * measurement. A limit of 0 or less leaves that side as measured. The setters only store values
 * and trigger no new layout.
 */
package com.brirevan.widget.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.brirevan.log.LogUtil;

public class LimitedSizeListView extends ListView {
    private final static String TAG = "LimitedSizeListView";
    private int maxWidth = 0;
    private int maxHeight = 0;

    public LimitedSizeListView(Context context) {
        super(context);
    }

    public LimitedSizeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedSizeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        // Every call is logged with the new value.
        LogUtil.d(TAG, "height = " + maxHeight);
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A cap only ever shrinks a side. With maxHeight 300, a measured height of 520 becomes
        // 300, while 200 stays 200.
        boolean ifSetHeight = maxHeight > 0 && getMeasuredHeight() > maxHeight;
        boolean ifSetWidth = maxWidth > 0 && getMeasuredWidth() > maxWidth;

        // Children are not measured again, so they keep the sizes from the uncapped pass.
        setMeasuredDimension(ifSetWidth ? maxWidth : getMeasuredWidth(), ifSetHeight ? maxHeight : getMeasuredHeight());
    }

}
