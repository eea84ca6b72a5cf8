/*
 * Adds a tip text and a check-aware listener to the two-button confirm data. The
 * OnClickCheckListener passes a boolean with each button click and sits beside the inherited plain
 * clickListener. The two are independent fields, and either can be null. The constructor takes the
 * tip between the content and the button labels.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;

public class DoubleBtnTipConfirmBean extends DoubleBtnConfirmBean {

    /**
     * Null until setClickCheckListener is called. It is separate from the inherited clickListener.
     */
    private OnClickCheckListener clickCheckListener;

    private CharSequence tipText;

    public DoubleBtnTipConfirmBean(CharSequence title, CharSequence contentText, CharSequence tipText,
                                   CharSequence leftText, CharSequence rightText) {
        super(title, contentText, leftText, rightText);
        this.tipText = tipText;
    }

    public CharSequence getTipText() {
        return tipText;
    }

    public void setTipText(CharSequence tipText) {
        this.tipText = tipText;
    }

    public OnClickCheckListener getClickCheckListener() {
        return clickCheckListener;
    }

    public void setClickCheckListener(OnClickCheckListener clickCheckListener) {
        this.clickCheckListener = clickCheckListener;
    }

    public interface OnClickCheckListener {

        /**
         * Each button callback carries the check state as a boolean.
         */
        void onLeftClick(Dialog dialog, View view, boolean isCheck);

        void onRightClick(Dialog dialog, View view, boolean isCheck);
    }

    @Override
    public String toString() {
        // Reads the parent's protected fields directly to list the inherited values.
        return "DoubleBtnHintConfirmBean{" +
                "tipText=" + tipText +
                ", clickCheckListener=" + clickCheckListener +
                ", title=" + title +
                ", contentText=" + contentText +
                ", contentTextGravity=" + contentTextGravity +
                ", leftText=" + leftText +
                ", rightText=" + rightText +
                ", clickListener=" + clickListener +
                '}';
    }
}
