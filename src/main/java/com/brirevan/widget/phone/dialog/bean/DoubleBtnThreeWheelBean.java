/*
 * Carries the data for a dialog with three wheels and two buttons: an item array and a selected
 * index per wheel, the button labels and a click listener. The constructor sets only the arrays
 * and the labels. All three positions therefore start at 0, and the listener stays null until its
 * setter runs. On the right button the listener receives the three indexes in wheel order.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.Arrays;

public class DoubleBtnThreeWheelBean extends BaseDialogBean {

    private String[] firstItems;
    private String[] secondItems;
    private String[] thirdItems;
    private OnClickListener onClickListener;
    /**
     * Zero-based indexes into firstItems, secondItems and thirdItems. Nothing here checks them
     * against the array lengths.
     */
    private int firstPosition;
    private int secondPosition;
    private int thirdPosition;
    private CharSequence leftText;
    private CharSequence rightText;

    public DoubleBtnThreeWheelBean(String[] firstItems, String[] secondItems, String[] thirdItems,
                                    CharSequence leftText, CharSequence rightText) {
        // The positions are not parameters here and stay 0 unless a setter changes them. For
        // example, to start the second wheel on its third item, call setSecondPosition(2).
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Returns the stored array reference, not a copy.
     */
    public String[] getFirstItems() {
        return firstItems;
    }

    public void setFirstItems(String[] firstItems) {
        this.firstItems = firstItems;
    }

    public String[] getSecondItems() {
        return secondItems;
    }

    public void setSecondItems(String[] secondItems) {
        this.secondItems = secondItems;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public int getSecondPosition() {
        return secondPosition;
    }

    public void setSecondPosition(int secondPosition) {
        this.secondPosition = secondPosition;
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

    public String[] getThirdItems() {
        return thirdItems;
    }

    public void setThirdItems(String[] thirdItems) {
        this.thirdItems = thirdItems;
    }

    public int getThirdPosition() {
        return thirdPosition;
    }

    public void setThirdPosition(int thirdPosition) {
        this.thirdPosition = thirdPosition;
    }

    public interface OnClickListener {

        void onLeftClick(Dialog dialog, View view);

        /**
         * The indexes arrive in wheel order: first, second, third. The left button's callback
         * receives none.
         */
        void onRightClick(Dialog dialog, View view, int firstPosition, int secondPosition, int thirdPosition);
    }

    @Override
    public String toString() {
        // Each array is printed through Arrays.toString, so its elements appear, or "null" when
        // the array is null.
        return "DoubleBtnThreeWheelBean{"
            + "firstItems=" + Arrays.toString(firstItems)
            + ", secondItems=" + Arrays.toString(secondItems)
            + ", thirdItems=" + Arrays.toString(thirdItems)
            + ", onClickListener=" + onClickListener
            + ", firstPosition=" + firstPosition
            + ", secondPosition=" + secondPosition
            + ", thirdPosition=" + thirdPosition
            + ", leftText=" + leftText
            + ", rightText=" + rightText
            + '}';
    }
}
