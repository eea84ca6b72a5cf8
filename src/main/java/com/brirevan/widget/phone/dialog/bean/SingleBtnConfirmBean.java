/*
 * Holds the data for a dialog with a title, body text and one confirm button, and can turn
 * agreement names found in the body into tappable links. Callers fill it through either
 * constructor or the setters, and a dialog reads the fields back. getSpanText combines
 * contentText, agreementBeanList and colorRes into a SpannableString whose spans pass each
 * agreement's URL to that agreement's listener.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.List;

/**
 * 只有一个按钮的信息框
 */

public class SingleBtnConfirmBean extends BaseDialogBean {
    /**
     * 标题
     */
    protected CharSequence title;
    /**
     * 信息内容
     */
    protected CharSequence contentText;
    /**
     * 信息内容对齐方式
     */
    protected int contentTextGravity;
    /**
     * 确认按钮文字
     */
    protected CharSequence confirmText;
    /**
     * 协议字体颜色
     */
    protected int colorRes;
    /**
     * 协议的集合
     */
    protected List<AgreementBean> agreementBeanList;
    /**
     * Confirm-button callback. Neither constructor sets it, so it stays null until
     * setClickListener is called.
     */
    private OnClickListener clickListener;


    /**
     * 实例化SingleBtnConfirmBean
     *
     * @param title   标题
     * @param content 信息内容
     * @param text    按钮文字
     */
    public SingleBtnConfirmBean(CharSequence title, CharSequence content
            , CharSequence text) {
        this.title = title;
        this.contentText = content;
        // Both constructors make the body left-aligned and vertically centred by default;
        // setContentTextGravity can override this.
        this.contentTextGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        this.confirmText = text;
    }

    /**
     * 用于带有协议的dialog，会根据协议字段添加点击超链接
     *
     * @param title             标题
     * @param content           信息内容
     * @param text              按钮文字
     */
    public SingleBtnConfirmBean(CharSequence title, CharSequence content
            , CharSequence text, int colorRes, List<AgreementBean> agreementBeanList) {
        this.title = title;
        this.contentText = content;
        this.contentTextGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        this.confirmText = text;
        // Stored as given, and getSpanText later passes it straight to TextPaint.setColor, so it
        // is used as a color value.
        this.colorRes = colorRes;
        // The list is kept by reference, so later changes to the caller's list show up in
        // getSpanText.
        this.agreementBeanList = agreementBeanList;
    }

    public CharSequence getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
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

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public List<AgreementBean> getAgreementBeanList() {
        return agreementBeanList;
    }

    public void setAgreementBeanList(List<AgreementBean> agreementBeanList) {
        this.agreementBeanList = agreementBeanList;
    }

    /**
     * Turns contentText into a plain String, which drops any spans it already had, then adds one
     * ClickableSpan for each agreement whose name appears in it. It needs contentText and
     * agreementBeanList to be set, as the five-argument constructor does; the three-argument
     * constructor leaves the list null.
     */
    public SpannableString getSpanText() {
        String string = contentText.toString();
        SpannableString result = new SpannableString(string);

        for (final AgreementBean agreementBean : agreementBeanList) {
            final String agreementName = agreementBean.getAgreementName();
            // Agreement names that are not in the text are skipped, so no span is ever placed at
            // index -1.
            if (!string.contains(agreementName)) {
                continue;
            }
            // indexOf finds only the first occurrence, so a repeated name is linked once. For body
            // "Read Terms now" and name "Terms", the span covers 5 to 10. SPAN_INCLUSIVE_EXCLUSIVE
            // makes text inserted at the span's start join the span, while text inserted at its
            // end does not.
            result.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read at click time, so one set after the span is built still
                    // fires; with no listener set, the click does nothing.
                    if(agreementBean.getAgreementListener() != null){
                        agreementBean.getAgreementListener().agreementClick(agreementBean.getUrl());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(colorRes);
                    // Replaces the default link style: the color comes from colorRes and the
                    // underline is removed.
                    ds.setUnderlineText(false);
                }
            }, string.indexOf(agreementName), string.indexOf(agreementName) + agreementName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return result;
    }


    /**
     * 确定按钮点击接口
     */
    public interface OnClickListener {
        /**
         * 确定按钮点击方法
         *
         * @param dialog 点击所在的dialog
         * @param view   该点击按钮
         */
        void onButtonClick(Dialog dialog, View view);

    }


    @Override
    public String toString() {
        // colorRes and agreementBeanList are not printed.
        return "SingleBtnConfirmBean{" +
                "title=" + title +
                ", contentText=" + contentText +
                ", contentTextGravity=" + contentTextGravity +
                ", confirmText=" + confirmText +
                ", clickListener=" + clickListener +
                '}';
    }
}
