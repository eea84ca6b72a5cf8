/*
 * Carries the data for a single-wheel picker dialog with two buttons: the wheel's item strings, an
 * optional title, the button labels, the starting index and the click listener. The two
 * constructors differ only in the title, and the first leaves titleText null. setOnClickListener
 * writes the listener into two fields, while setClickListener changes only one of them. Calling
 * setClickListener after setOnClickListener therefore leaves getOnClickListener and
 * getClickListener returning different listeners.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.Arrays;

public class DoubleBtnSingleWheelBean extends BaseDialogBean {

    /**
     * onClickListener and clickListener are separate fields of the same type, each with its own
     * getter and setter. The dialog reads clickListener, so setOnClickListener sets both.
     */
    private OnClickListener onClickListener;
    private String[] showTextStr;
    private CharSequence leftText;
    private CharSequence rightText;
    private CharSequence titleText;
    private OnClickListener clickListener;
    /**
     * Zero-based index of the initially selected item. Both constructors overwrite this value, and
     * nothing here checks it against showTextStr.length.
     */
    private int currentPosition = 0;

    public DoubleBtnSingleWheelBean(String[] showTextStr, CharSequence leftText, CharSequence rightText,
                                    int currentPosition) {
        this.showTextStr = showTextStr;
        this.leftText = leftText;
        this.rightText = rightText;
        this.currentPosition = currentPosition;
    }

    public DoubleBtnSingleWheelBean(CharSequence titleText, String[] showTextStr, CharSequence leftText,
                                    CharSequence rightText, int currentPosition) {
        this.titleText = titleText;
        this.showTextStr = showTextStr;
        this.leftText = leftText;
        this.rightText = rightText;
        this.currentPosition = currentPosition;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Writes the same reference to both fields, so passing null clears both.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.clickListener = onClickListener;
    }

    public String[] getShowTextStr() {
        return showTextStr;
    }

    public void setShowTextStr(String[] showTextStr) {
        this.showTextStr = showTextStr;
    }

    public CharSequence getLeftText() {
        return leftText;
    }

    public void setLeftText(CharSequence leftText) {
        this.leftText = leftText;
    }

    public CharSequence getRightText() {
        return rightText;
    }

    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Replaces only clickListener and leaves onClickListener unchanged.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public interface OnClickListener {
        void onLeftClick(Dialog dialog, View view);

        /**
         * Only the right button's callback receives the selected index.
         */
        void onRightClick(Dialog dialog, View view, int position);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the item strings, or "null" for a null array.
        return "DoubleBtnSingleWheelBean{"
            + "onClickListener=" + onClickListener
            + ", showTextStr=" + Arrays.toString(showTextStr)
            + ", leftText=" + leftText
            + ", rightText=" + rightText
            + ", clickListener=" + clickListener
            + ", currentPosition=" + currentPosition
            + '}';
    }
}
