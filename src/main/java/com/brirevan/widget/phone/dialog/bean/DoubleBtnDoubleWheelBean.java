/*
 * Carries the data for a dialog with two wheels and two buttons: the items for each wheel, the
 * starting index of each, the button labels and two listeners. The button listener's right-click
 * callback receives both wheel indexes. The wheel listener receives two TextViews and both indexes
 * each time it is invoked. The constructor sets neither listener, so both stay null until their
 * setters are called, and positions are stored as given with no check against the array lengths.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.Arrays;

public class DoubleBtnDoubleWheelBean extends BaseDialogBean {

    /**
     * The arrays are kept by reference. The getters return the same array, so edits made through
     * them change this bean's contents.
     */
    private String[] firstItems;
    private String[] secondItems;
    private OnClickListener onClickListener;
    private WheelChangeListener wheelChangeListener;
    /**
     * Zero-based indexes into firstItems and secondItems respectively.
     */
    private int firstPosition;
    private int secondPosition;
    private CharSequence leftText;
    private CharSequence rightText;

    public DoubleBtnDoubleWheelBean(String[] firstItems, String[] secondItems, int firstPosition, int secondPosition,
                                    CharSequence leftText, CharSequence rightText) {
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.firstPosition = firstPosition;
        this.secondPosition = secondPosition;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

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

    public interface OnClickListener {

        void onLeftClick(Dialog dialog, View view);

        /**
         * Only the right button's callback carries the two wheel indexes. The left one gets just
         * the dialog and view.
         */
        void onRightClick(Dialog dialog, View view, int firstPosition, int secondPosition);
    }

    public interface WheelChangeListener {
        /**
         * Receives two TextViews together with the current index of each wheel.
         */
        void onWheelChange(TextView curTv, TextView nextTv, int firstPosition, int secondPosition);
    }

    public WheelChangeListener getWheelChangeListener() {
        return wheelChangeListener;
    }

    public void setWheelChangeListener(WheelChangeListener wheelChangeListener) {
        this.wheelChangeListener = wheelChangeListener;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the item contents rather than array identities, and a null array
        // prints as "null".
        return "DoubleBtnDoubleWheelBean{"
            + "firstItems=" + Arrays.toString(firstItems)
            + ", secondItems=" + Arrays.toString(secondItems)
            + ", onClickListener=" + onClickListener
            + ", wheelChangeListener=" + wheelChangeListener
            + ", firstPosition=" + firstPosition
            + ", secondPosition=" + secondPosition
            + ", leftText=" + leftText
            + ", rightText=" + rightText
            + '}';
    }
}
