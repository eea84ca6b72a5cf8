/*
 * Holds the content text and the optional size, colour and padding of a text loading dialog. Only
 * the text is required, and each other field stays 0 until its setter is called.
 */
package com.brirevan.widget.phone.dialog.bean;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

/**
 * Text, size, colour and padding of a text-only loading dialog. Unset values keep TextDialog's
 * defaults: 17sp, the layout colour and 30px padding.
 */
public class TextLoadingDialogBean extends BaseDialogBean {

    private CharSequence contentText;

    private float textSize; // 单位 sp

    /**
     * Reads 0 when unset, which as ARGB is fully transparent.
     */
    private int textColor; // ARGB

    private int paddingLeft; // 单位 px

    private int paddingTop;

    private int paddingRight;

    private int paddingBottom;

    public TextLoadingDialogBean(CharSequence contentText) {
        this.contentText = contentText;
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * All four sides are set together, in px; there are no per-side setters.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }
}
