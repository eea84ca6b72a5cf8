/*
 * Holds a titled list of row texts with a row alignment value and a bottom button label, plus a
 * click callback. The constructor takes no callback, so clickListener stays null until
 * setClickListener is called. OnClickListener reports row taps and bottom-button taps. Unlike the
 * other list callbacks in this package, its onItemClick takes the position before the view.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.Arrays;

/**
 * ButtonListBean：底部带按钮的列表
 *
 */

public class ButtonListBean extends BaseDialogBean {
    private CharSequence[] itemTexts;
    private CharSequence buttonText;
    private CharSequence title;///标题
    private ButtonListBean.OnClickListener clickListener;
    /**
     * An int stored as given, with no check against allowed values.
     */
    private int itemGravity;//条目的对齐方向

    /**
     * Sets every field except clickListener.
     */
    public ButtonListBean(CharSequence title, CharSequence[] itemTexts, int itemGravity, CharSequence buttonText) {
        this.itemTexts = itemTexts;
        this.buttonText = buttonText;
        this.title = title;
        this.itemGravity = itemGravity;
    }

    public CharSequence[] getItemTexts() {
        return itemTexts;
    }

    public void setItemTexts(CharSequence[] itemTexts) {
        this.itemTexts = itemTexts;
    }

    public int getItemGravity() {
        return itemGravity;
    }

    public void setItemGravity(int itemGravity) {
        this.itemGravity = itemGravity;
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

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ButtonListBean{" +
                "itemTexts=" + Arrays.toString(itemTexts) +
                ", buttonText=" + buttonText +
                ", title=" + title +
                ", clickListener=" + clickListener +
                ", itemGravity=" + itemGravity +
                '}';
    }

    public interface OnClickListener {
        /**
         * Arguments come in the order dialog, position, view. Implementers used to the other
         * listeners in this package should keep that order.
         */
        void onItemClick(Dialog dialog, int position, View view);

        void onBottomButtonClick(Dialog dialog, View v);
    }

}
