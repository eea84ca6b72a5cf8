/*
 * WebView that caps its measured width and height at optional maxima after the normal WebView
 * measurement. A limit of 0 or less leaves that side unchanged. The setters only store values and
 * trigger no new layout, so a change takes effect on the next measure pass.
 */
package com.brirevan.widget.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.brirevan.log.LogUtil;

public class LimitedSizeWebView extends WebView {
    private final static String TAG = "LimitedSizeWebView";
    /**
     * 0 means no cap. Only positive values are compared in onMeasure.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;

    public LimitedSizeWebView(Context context) {
        super(context);
    }

    public LimitedSizeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedSizeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LimitedSizeWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LimitedSizeWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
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
        // The cap only shrinks the reported size. With maxHeight 600, a measured height of 1200
        // becomes 600 and 400 stays 400. A side that is under its cap is passed through exactly as
        // WebView measured it.
        boolean ifSetHeight = maxHeight > 0 && getMeasuredHeight() > maxHeight;
        boolean ifSetWidth = maxWidth > 0 && getMeasuredWidth() > maxWidth;
        setMeasuredDimension(ifSetWidth ? maxWidth : getMeasuredWidth(), ifSetHeight ? maxHeight : getMeasuredHeight());
    }
}
