/*
 * Extends the single-button dialog data with an array of list item texts and a listener that gets
 * both item clicks and the confirm-button click. It is built through the three-argument parent
 * constructor, so no agreement list or link color is set.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;

import java.util.Arrays;

/**
 * 有单个按钮，并有listItem列表的信息框
 */

public class SingleBtnItemsConfirmBean extends SingleBtnConfirmBean {

    /**
     * 列表项文字
     */
    protected CharSequence[] itemTexts;
    /**
     * 列表点击事件
     */
    protected OnListClickListener listClickListener;

    /**
     * 实例化SingleBtnItemsConfirmBean
     *
     * @param title   标题
     * @param content 信息内容
     * @param text    按钮文字
     */
    public SingleBtnItemsConfirmBean(CharSequence title, CharSequence content
            , CharSequence text, CharSequence[] itemTexts) {
        super(title, content, text);
        // The array is stored by reference, so the caller's array and getItemTexts share the same
        // object.
        this.itemTexts = itemTexts;
    }

    public CharSequence[] getItemTexts() {
        return itemTexts;
    }

    public void setItemTexts(CharSequence[] itemTexts) {
        this.itemTexts = itemTexts;
    }

    public OnListClickListener getListClickListener() {
        return listClickListener;
    }

    /**
     * This listener is separate from the inherited clickListener; setting one does not set the
     * other.
     */
    public void setListClickListener(OnListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }


    /**
     * listItem以及确定按钮点击接口
     */
    public interface OnListClickListener {
        /**
         * listItem点击方法
         * @param dialog 点击所在的dialog
         * @param index 点击list position
         * @param view 点击对象
         */
        void onItemClick(Dialog dialog, int index, View view);

        /**
         * 确定按钮点击方法
         * @param dialog 点击所在的dialog
         * @param view 点击对象
         */
        void onButtonClick(Dialog dialog, View view);

    }

    @Override
    public String toString() {
        // Item texts are printed through Arrays.toString; the inherited clickListener is left out.
        return "SingleBtnListItemConfirmBean{" +
                "title=" + title +
                ", contentText=" + contentText +
                ", contentTextGravity=" + contentTextGravity +
                ", itemTexts=" + Arrays.toString(itemTexts) +
                ", confirmText=" + confirmText +
                ", listClickListener=" + listClickListener +
                '}';
    }
}
