/*
 * Carries the data for a bottom single-choice list: parallel title and text arrays, the
 * preselected index, the bottom button's label and a callback. Values arrive through the
 * constructor and can be replaced by setters. Nothing here checks them, so array lengths and the
 * index range are left to the caller and to whatever reads the bean. OnClickListener separates a
 * tap on a row, reported with its index, from a tap on the bottom button.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.Arrays;

/**
 * 单选对话框bean
 *
 */
public class BottomCheckListBean extends BaseDialogBean {
    private CharSequence buttonText; //按钮文案
    /**
     * Paired with itemTitle by index. The array is kept by reference, so later edits to the
     * caller's array show through getItemTexts.
     */
    private CharSequence[] itemTexts;
    private CharSequence[] itemTitle;
    /**
     * Not checked against either array's length here, so a value such as -1 or the array length is
     * stored and returned unchanged.
     */
    private int currentPosition;    //当前选择的条目
    private OnClickListener listener;   //回调接口

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public BottomCheckListBean(CharSequence[] itemTitle, CharSequence[] itemTexts, int currentPosition, CharSequence buttonText, OnClickListener listener) {
        this.itemTitle = itemTitle;
        this.itemTexts = itemTexts;
        this.currentPosition = currentPosition;
        this.buttonText = buttonText;
        this.listener = listener;
    }

    public CharSequence[] getItemTexts() {
        return itemTexts;
    }

    public void setItemTexts(CharSequence[] itemTexts) {
        this.itemTexts = itemTexts;
    }

    public CharSequence[] getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(CharSequence[] itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public CharSequence getButtonText() {
        return buttonText;
    }

    public void setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element of both arrays, and a null array prints as null.
        return "ButtonCheckListBean{" +
                "itemTitle=" + Arrays.toString(itemTitle) +
                "itemTexts=" + Arrays.toString(itemTexts) +
                ", currentPosition=" + currentPosition +
                ", buttonText=" + buttonText +
                ", listener=" + listener +
                '}';
    }

    /**
     * 回调接口
     */
    public interface OnClickListener {
        /**
         * 条目点击
         *
         * @param dialog   -dialog
         * @param v        -底部布局
         * @param position -条目位置
         */
        void onItemClick(Dialog dialog, View v, int position);

        /**
         * 底部布局点击回调
         *
         * @param dialog -dialog
         * @param v      -底部布局
         */
        void onBottomButtonClick(Dialog dialog, View v);
    }
}
