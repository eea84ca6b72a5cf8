/*
 * Bundles a bottom card list: a title, a bottom label, row texts paired with icon values by index,
 * and a callback fixed at construction. Every field except the callback has a setter.
 * onClickListener has only a getter, so it cannot be replaced later. The callback separates a row
 * tap, reported with its position, from a tap on the bottom part.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.Arrays;

/**
 * DialogBottomCardListBean:底部卡片列表
 *
 */

public class DialogBottomCardListBean extends BaseDialogBean {
    private CharSequence titleText;
    private CharSequence bottomText;
    private String[] contentString;//内容的文本
    /**
     * Matched to contentString by index. Nothing here checks that the two arrays have the same
     * length.
     */
    private int[] contentIconRes;//内容的图标
    private OnClickListener onClickListener;

    public DialogBottomCardListBean(CharSequence titleText, CharSequence bottomText, String[] contentString, int[] contentIconRes, OnClickListener onClickListener) {
        this.titleText = titleText;
        this.bottomText = bottomText;
        // Both arrays are kept by reference, so later edits to them show through the getters.
        this.contentString = contentString;
        this.contentIconRes = contentIconRes;
        this.onClickListener = onClickListener;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public CharSequence getBottomText() {
        return bottomText;
    }

    public void setBottomText(CharSequence bottomText) {
        this.bottomText = bottomText;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String[] getContentString() {
        return contentString;
    }

    public void setContentString(String[] contentString) {
        this.contentString = contentString;
    }

    public int[] getContentIconRes() {
        return contentIconRes;
    }

    public void setContentIconRes(int[] contentIconRes) {
        this.contentIconRes = contentIconRes;
    }

    @Override
    public String toString() {
        // Both arrays print element by element through Arrays.toString, with the int icon values
        // shown as plain numbers.
        return "DialogBottomCardListBean{" +
                "titleText=" + titleText +
                ", bottomText=" + bottomText +
                ", contentString=" + Arrays.toString(contentString) +
                ", contentIconRes=" + Arrays.toString(contentIconRes) +
                ", onClickListener=" + onClickListener +
                '}';
    }

    /**
     * 回调接口
     */
    public interface OnClickListener {
        /**
         * 点击条目的回调
         * @param dialog -dialog
         * @param v      -底部布局
         * @param position -条目位置
         */
        void onItemClick(Dialog dialog, View v, int position);

        /**
         * 底部布局点击回调
         * @param dialog -dialog
         * @param v      -底部布局
         */
        void onBottomClick(Dialog dialog, View v);
    }
}
