/*
 * Holds the texts and a two-button callback for a bottom authorization dialog: title, subtitle,
 * content, tip, and labels for a left and a right button. Three constructors cover the variants,
 * and each leaves the fields it does not take at null, so which texts are null depends on the
 * constructor chosen. Every field can still be changed by setters afterwards.
 * BottomEmpowerListener receives the dialog and the tapped view for each button.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

/**
 * 底部授权对话框
 *
 */
public class BottomEmpowerBean extends BaseDialogBean {
    private CharSequence titleText;   // 对话框标题
    private CharSequence subTitleText;// 对话框子标题
    private CharSequence contentText; // 对话框内容
    private CharSequence tipText;     // 提示内容
    private CharSequence leftBtnText; // 左按钮内容
    private CharSequence rightBtnText;// 右按钮内容

    /**
     * Assigned by all three constructors, like the title, subtitle and tip.
     */
    private BottomEmpowerListener bottomEmpowerListener;    // 回调接口

    /**
     * 带有左按钮的构造方法
     *
     * @param titleText           标题文本
     * @param subTitleText        子标题文本
     * @param contentText         内容文本
     * @param tipText             提示文本
     * @param leftBtnText         左按钮文本
     * @param rightBtnText        右按钮文本
     * @param bottomEmpowerListener 底部授权机器监听的回调
     */
    public BottomEmpowerBean(CharSequence titleText, CharSequence subTitleText, CharSequence contentText,
                             CharSequence tipText, CharSequence leftBtnText, CharSequence rightBtnText, BottomEmpowerListener bottomEmpowerListener) {
        // Full variant: every field is assigned, including both button labels.
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.contentText = contentText;
        this.tipText = tipText;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
        this.bottomEmpowerListener = bottomEmpowerListener;
    }

    /**
     * 没有左按钮的构造方法
     *
     * @param titleText           标题文本
     * @param subTitleText        子标题文本
     * @param contentText         内容文本
     * @param tipText             提示文本
     * @param bottomEmpowerListener 底部授权机器监听的回调
     */
    public BottomEmpowerBean(CharSequence titleText, CharSequence subTitleText, CharSequence contentText,
                             CharSequence tipText, BottomEmpowerListener bottomEmpowerListener) {
        // leftBtnText and rightBtnText stay null until setLeftBtnText or setRightBtnText is
        // called. The listener is still stored for both buttons.
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.contentText = contentText;
        this.tipText = tipText;
        this.bottomEmpowerListener = bottomEmpowerListener;
    }

    /**
     * 没有内容的构造方法
     *
     * @param titleText           标题文本
     * @param subTitleText        子标题文本
     * @param tipText             提示文本
     * @param bottomEmpowerListener 底部授权机器监听的回调
     */
    public BottomEmpowerBean(CharSequence titleText, CharSequence subTitleText,
                             CharSequence tipText, BottomEmpowerListener bottomEmpowerListener) {
        // contentText and both button labels stay null. The argument order shifts here, so the
        // third argument is the tip, not the content as in the other two constructors.
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.tipText = tipText;
        this.bottomEmpowerListener = bottomEmpowerListener;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public CharSequence getSubTitleText() {
        return subTitleText;
    }

    public void setSubTitleText(CharSequence subTitleText) {
        this.subTitleText = subTitleText;
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public void setContentText(CharSequence contentText) {
        this.contentText = contentText;
    }

    public CharSequence getTipText() {
        return tipText;
    }

    public void setTipText(CharSequence tipText) {
        this.tipText = tipText;
    }

    public CharSequence getLeftBtnText() {
        return leftBtnText;
    }

    public void setLeftBtnText(CharSequence leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public CharSequence getRightBtnText() {
        return rightBtnText;
    }

    public void setRightBtnText(CharSequence rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public BottomEmpowerListener getBottomEmpowerListener() {
        return bottomEmpowerListener;
    }

    public void setBottomEmpowerListener(BottomEmpowerListener bottomEmpowerListener) {
        this.bottomEmpowerListener = bottomEmpowerListener;
    }

    @Override
    public String toString() {
        // Texts are concatenated without quotes or escaping, and nulls print as null. The
        // superclass's toString is appended under its own key after the closing brace of this
        // object's fields.
        return "{\"BottomEmpowerBean\":{"
                + "\"titleText\":" + titleText
                + ",\"subTitleText\":" + subTitleText
                + ",\"contentText\":" + contentText
                + ",\"tipText\":" + tipText
                + ",\"leftBtnText\":" + leftBtnText
                + ",\"rightBtnText\":" + rightBtnText
                + ",\"bottomEmpowerListener\":" + bottomEmpowerListener
                + "},\"super-BottomEmpowerBean\":" + super.toString()
                + "}";
    }

    /**
     * 底部授权对话框点击事件的回调
     */
    public interface BottomEmpowerListener {
        /**
         * 左按钮的点击回调
         *
         * @param dialog 回调的对话框
         * @param view   按钮的视图
         */
        void onClickLeftBtn(Dialog dialog, View view);

        /**
         * 右按钮的点击回调
         *
         * @param dialog 回调的对话框
         * @param view   按钮的视图
         */
        void onClickRightBtn(Dialog dialog, View view);
    }
}
