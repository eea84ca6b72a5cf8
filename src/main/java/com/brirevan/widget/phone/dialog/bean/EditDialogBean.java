/*
 * Two-button confirm data for a dialog with a text input, adding a hint for the input and an
 * OnEditListener. onCreate receives the EditText, a clear ImageView and a TextView. Each button
 * callback receives the input as a String plus the EditText itself. Both new fields are null until
 * their setters run.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class EditDialogBean extends DoubleBtnConfirmBean {
    /**
     * Hint for the input field. It is null until setEtHintText is called.
     */
    private CharSequence etHintText;
    private OnEditListener onEditListener;

    public EditDialogBean(CharSequence title, CharSequence contentText, CharSequence leftText, CharSequence rightText) {
        super(title, contentText, leftText, rightText);
        this.contentTextGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }

    public CharSequence getEtHintText() {
        return etHintText;
    }

    public void setEtHintText(CharSequence etHintText) {
        this.etHintText = etHintText;
    }

    public OnEditListener getOnEditListener() {
        return onEditListener;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }


    public interface OnEditListener {
        void onCreate(EditText etContent, ImageView ivClear, TextView textView);

        /**
         * Takes the same arguments in the same order as onRightClick.
         */
        void onLeftClick(Dialog dialog, String str, View view, EditText editText);

        /**
         * @param str      输入框的实体字符串
         */
        void onRightClick(Dialog dialog, String str, View view, EditText et);
    }

    @Override
    public String toString() {
        // Lists the inherited protected fields first, then the two fields added here.
        return "EditDialogBean{" +
               "title=" + title +
               ", contentText=" + contentText +
               ", contentTextGravity=" + contentTextGravity +
               ", leftText=" + leftText +
               ", rightText=" + rightText +
               ", clickListener=" + clickListener +
               ", etHintText=" + etHintText +
               ", onEditListener=" + onEditListener +
               '}';
    }
}
