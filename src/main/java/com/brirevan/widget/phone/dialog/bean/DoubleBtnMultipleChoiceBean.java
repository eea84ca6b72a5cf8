/*
 * Holds a multiple-choice dialog's title, content text and its gravity, item labels with a boolean
 * flag per item, two button labels and a click listener. Each button callback receives a boolean[]
 * of item states alongside the dialog and the clicked view. Content gravity defaults to left and
 * vertically centred, and the listener is null until setClickListener is called. The arrays are
 * kept by reference, not copied, so changes made through getItemstatus or through the caller's
 * original array are visible here.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.Arrays;

public class DoubleBtnMultipleChoiceBean extends BaseDialogBean {

    private CharSequence title;
    private CharSequence content;
    private int contentGravity;
    private CharSequence[] itemTexts;
    private boolean[] itemstatus;
    private CharSequence leftText;
    private CharSequence rightText;
    private OnClickListener clickListener;

    /**
     * itemTexts and itemstatus are expected to be parallel arrays of equal length, though nothing
     * checks it.
     */
    public DoubleBtnMultipleChoiceBean(CharSequence title, CharSequence content, CharSequence[] itemTexts, boolean[] itemstatus, CharSequence leftText, CharSequence rightText) {
        this.title = title;
        this.content = content;
        this.itemTexts = itemTexts;
        this.itemstatus = itemstatus;
        this.leftText = leftText;
        this.rightText = rightText;
        // Horizontal LEFT and vertical CENTER_VERTICAL are ORed into a single gravity int.
        this.contentGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence[] getItemTexts() {
        return itemTexts;
    }

    public void setItemTexts(CharSequence[] itemTexts) {
        this.itemTexts = itemTexts;
    }

    /**
     * Returns the stored array itself, so writing to it changes this bean's state.
     */
    public boolean[] getItemstatus() {
        return itemstatus;
    }

    public void setItemstatus(boolean[] itemstatus) {
        this.itemstatus = itemstatus;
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

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public int getContentGravity() {
        return contentGravity;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each label and each flag, and a null array prints as "null".
        return "DoubleBtnMultipleChoiceBean{"
                + "title=" + title
                + ", itemTexts=" + Arrays.toString(itemTexts)
                + ", itemstatus=" + Arrays.toString(itemstatus)
                + ", content=" + content
                + ", contentGravity=" + contentGravity
                + ", leftText=" + leftText
                + ", rightText=" + rightText
                + ", clickListener=" + clickListener
                + '}';
    }

    /**
     * Both callbacks have the same shape, with itemStatus placed before the view argument.
     */
    public interface OnClickListener {

        void onLeftClick(Dialog dialog, boolean[] itemStatus, View view);

        void onRightClick(Dialog dialog, boolean[] itemStatus, View view);
    }
}
