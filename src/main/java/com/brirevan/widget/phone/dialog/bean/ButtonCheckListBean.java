/*
 * Carries a single-choice list for a dialog with a bottom button: the row texts, the preselected
 * index, the button label and a callback. All values come from the constructor and can be replaced
 * by setters without checks, so the index is never compared with the array length here. The
 * callback reports a row tap with its index and, separately, a tap on the bottom area.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.Arrays;

/**
 * 对话框ButtonCheckListDialog --底部带按钮的列表(单选)
 *
 */
public class ButtonCheckListBean extends BaseDialogBean {
    /**
     * Kept by reference, so edits to the caller's array after construction show through
     * getItemTexts.
     */
    private CharSequence[] itemTexts;
    /**
     * Any int is accepted, including -1 or values at or past the array length.
     */
    private int currentPosition;    //当前选择的条目
    private CharSequence buttonText; //按钮文案
    private OnClickListener listener;   //回调接口

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public ButtonCheckListBean(CharSequence[] itemTexts, int currentPosition, CharSequence buttonText, OnClickListener listener) {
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
        // Arrays.toString lists each row text, and a null array prints as null.
        return "ButtonCheckListBean{" +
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
        void onBottomButtonClick(Dialog dialog, View v);
    }
}
