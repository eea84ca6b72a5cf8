/*
 * Holds the data for a dialog with a title, a content line, a list of checkable items and one
 * bottom button. Item labels and their checked flags are kept in two separate arrays. The click
 * listener receives a boolean array along with the dialog and the button view. It extends
 * BaseDialogBean directly rather than SingleBtnConfirmBean, so it keeps its own title, content and
 * gravity fields.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.Arrays;

/**
 * 带选择框的列表dialog
 *
 */

public class SingleBtnMultipleChoiceBean extends BaseDialogBean {

    /**
     * 标题名
     */
    private CharSequence title;
    /**
     * 内容标题名
     */
    private CharSequence content;
    /**
     * 选择框文字
     */
    private CharSequence[] itemTexts;
    /**
     * 内容标题对齐方式
     */
    private int contentGravity;
    /**
     * 选择框状态
     */
    private boolean[] itemstatus;


    /**
     * 按钮文字
     */
    private CharSequence buttonText;

    /**
     * 点击监听器
     */
    private OnClickListener clickListener;

    /**
     * 实例化SingleBtnMultipleChoiceBean，内容默认左对齐、垂直居中
     *
     */
    public SingleBtnMultipleChoiceBean(CharSequence title, CharSequence content, CharSequence[] items, boolean[] itemstatus,
                                       CharSequence buttonText, OnClickListener clickListener) {
        this.title = title;
        this.content = content;
        this.itemTexts = items;
        // Both arrays are stored as given, with no copy and no length comparison. getItemstatus
        // returns this same array object, so the caller that passed it in sees any changes made to
        // it.
        this.itemstatus = itemstatus;
        this.buttonText = buttonText;
        this.clickListener = clickListener;
        // Gravity flags combine with |, so this one value holds both a horizontal and a vertical
        // rule, and setContentGravity replaces both at once.
        this.contentGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }

    public int getContentGravity() {
        return contentGravity;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public CharSequence[] getItemTexts() {
        return itemTexts;
    }

    public void setItemTexts(CharSequence[] itemTexts) {
        this.itemTexts = itemTexts;
    }

    public boolean[] getItemstatus() {
        return itemstatus;
    }

    public void setItemstatus(boolean[] itemstatus) {
        this.itemstatus = itemstatus;
    }

    public CharSequence getButtonText() {
        return buttonText;
    }

    public void setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The constructor also receives the listener, so this setter only replaces it.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 底部按钮点击接口
     */
    public interface OnClickListener {
        /**
         * 底部按钮点击
         *
         * @param dialog     点击所在的dialog
         * @param itemStatus 选择框状态
         * @param view       点击按钮
         */
        void onBottomButtonClick(Dialog dialog, boolean[] itemStatus, View view);

    }


    @Override
    public String toString() {
        // Arrays.toString prints the contents of both arrays rather than their identity hashes.
        return "MultipleChoiceBean{" +
                "title=" + title +
                ", content=" + content +
                ", itemTexts=" + Arrays.toString(itemTexts) +
                ", contentGravity=" + contentGravity +
                ", itemstatus=" + Arrays.toString(itemstatus) +
                ", buttonText=" + buttonText +
                ", clickListener=" + clickListener +
                '}';
    }
}
