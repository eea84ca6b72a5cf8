/*
 * Holds the data for a dialog with a title, content text, a hint and a variable number of buttons
 * given as an array of labels. A single listener serves all buttons and receives an int position
 * along with the dialog and view. Both hint and content gravity default to Gravity.LEFT alone,
 * with no vertical flag. The listener is null until setClickListener is called.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.Arrays;

public class ListBtnConfirmBean extends BaseDialogBean {

    protected CharSequence title;
    protected CharSequence contentText;
    protected int contentTextGravity;
    /**
     * Kept by reference, not copied, so later changes to the caller's array are visible here.
     */
    protected CharSequence[] buttonTexts;

    protected OnClickListener clickListener;

    private CharSequence hint;

    private int hintGravity;

    public ListBtnConfirmBean(CharSequence title, CharSequence contentText, CharSequence hint, CharSequence[] buttonTexts) {
        this.title = title;
        this.contentText = contentText;
        this.hint = hint;
        this.buttonTexts = buttonTexts;
        // Only the horizontal LEFT flag is set, which leaves vertical placement to the default.
        this.hintGravity = Gravity.LEFT;
        this.contentTextGravity = Gravity.LEFT;
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public int getHintGravity() {
        return hintGravity;
    }

    public void setHintGravity(int hintGravity) {
        this.hintGravity = hintGravity;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public void setContentText(CharSequence contentText) {
        this.contentText = contentText;
    }

    public int getContentTextGravity() {
        return contentTextGravity;
    }

    public void setContentTextGravity(int contentTextGravity) {
        this.contentTextGravity = contentTextGravity;
    }

    public CharSequence[] getButtonTexts() {
        return buttonTexts;
    }

    public void setButtonTexts(CharSequence[] buttonTexts) {
        this.buttonTexts = buttonTexts;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {

        void onButtonClick(Dialog dialog, int position, View view);
    }

    @Override
    public String toString() {
        // Arrays.toString prints each button label, or "null" for a null array.
        return "SButtonDialogBean{" +
            "title=" + title +
            ", contentText=" + contentText +
            ", contentTextGravity=" + contentTextGravity +
            ", buttonTexts=" + Arrays.toString(buttonTexts) +
            ", clickListener=" + clickListener +
            '}';
    }
}
