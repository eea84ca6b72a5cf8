/*
 * Extends the single-button dialog data with a tip line and a confirm callback that also reports
 * whether the check option was ticked.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;

/**
 * 单个按钮信息框，并加上勾选项
 */

public class SingleBtnTipConfirmBean extends SingleBtnConfirmBean {
    /**
     * 文字提示
     */
    private CharSequence tipText;

    /**
     * Kept apart from the inherited clickListener. The constructor does not set it, so it stays
     * null until setClickCheckListener is called.
     */
    private OnClickCheckListener clickCheckListener;

    /**
     * 实例化SingleBtnTipConfirmBean
     * @param title 标题
     * @param content 信息内容
     * @param tipText 提示文字
     * @param text 按钮文字
     */
    public SingleBtnTipConfirmBean(CharSequence title, CharSequence content
            , CharSequence tipText, CharSequence text) {
        // Uses the three-argument parent constructor, so no agreement list or link color is set,
        // and content gravity starts as left and vertically centred.
        super(title, content, text);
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


    /**
     * 确定按钮点击接口
     */
    public interface OnClickCheckListener{
        /**
         * 确定按钮点击方法
         * @param dialog 点击所在的dialog
         * @param view 点击对象
         * @param isChecked 是否勾选
         */
        void onButtonClick(Dialog dialog, View view, boolean isChecked);
    }

    @Override
    public String toString() {
        // The inherited clickListener is not printed.
        return "SingleBtnTipConfirmBean{" +
                "tipText=" + tipText +
                ", clickCheckListener=" + clickCheckListener +
                ", title=" + title +
                ", contentText=" + contentText +
                ", contentTextGravity=" + contentTextGravity +
                ", confirmText=" + confirmText +
                '}';
    }
}
