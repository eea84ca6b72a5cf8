/*
 * Holds the texts, gravity, button listener and optional clickable agreement names for a
 * two-button confirm dialog, and builds the styled content text from them. Both constructors
 * default content gravity to left and vertically centred, and only the six-argument one sets the
 * link colour and the agreement list. getSpanText reads contentText, agreementBeanList and
 * colorRes together, so all three must be set before it is called. Subclasses read the protected
 * fields directly in their own toString methods.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.List;

public class DoubleBtnConfirmBean extends BaseDialogBean {

    protected CharSequence title;
    protected CharSequence contentText;
    /**
     * Gravity flags combined with bitwise OR into one int.
     */
    protected int contentTextGravity;
    protected CharSequence leftText;
    protected CharSequence rightText;
    protected OnClickListener clickListener;
    /**
     * getSpanText searches contentText for each entry's agreement name. This stays null when the
     * four-argument constructor is used.
     */
    protected List<AgreementBean> agreementBeanList;
    /**
     * Passed straight to TextPaint.setColor for every agreement link, so it is read as a packed
     * color value. It is 0 unless the six-argument constructor or a subclass assigns it.
     */
    protected int colorRes;

    public DoubleBtnConfirmBean(CharSequence title, CharSequence contentText, CharSequence leftText,
                                CharSequence rightText) {
        this.title = title;
        this.contentText = contentText;
        this.contentTextGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public DoubleBtnConfirmBean(CharSequence title, CharSequence contentText, CharSequence leftText,
                                CharSequence rightText, int colorRes, List<AgreementBean> agreementBean) {
        this.title = title;
        this.contentText = contentText;
        this.contentTextGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        this.leftText = leftText;
        this.rightText = rightText;
        this.colorRes = colorRes;
        this.agreementBeanList = agreementBean;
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

    public List<AgreementBean> getAgreementBeanList() {
        return agreementBeanList;
    }

    public void setAgreementBeanList(List<AgreementBean> agreementBeanList) {
        this.agreementBeanList = agreementBeanList;
    }

    /**
     * Builds a SpannableString from the plain string form of contentText, so spans already present
     * on contentText are not carried over. A name that does not appear in the text is skipped. For
     * a name that does appear, only its first occurrence is covered, from indexOf to indexOf plus
     * its length. For example, with content "Read Terms and Terms" and the name "Terms", the span
     * covers [5, 10) and the second "Terms" stays plain.
     */
    public SpannableString getSpanText() {
        String contentTxt = this.contentText.toString();
        SpannableString spanText = new SpannableString(contentTxt);
        // agreementBeanList must be non-null here because the for-each loop dereferences it.
        for (final AgreementBean agreementBean : agreementBeanList) {
            String agreement = agreementBean.getAgreementName();
            if (!contentTxt.contains(agreement)) {
                continue;
            }

            // The anonymous span captures this loop's agreementBean, which is why the loop
            // variable is final. A click forwards that bean's URL to its listener, and a null
            // listener makes the click do nothing.
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (agreementBean.getAgreementListener() != null) {
                        agreementBean.getAgreementListener().agreementClick(agreementBean.getUrl());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Replaces the default link look: the text is drawn in colorRes and the
                    // underline is turned off.
                    ds.setColor(colorRes);
                    ds.setUnderlineText(false);
                }
            }, contentTxt.indexOf(agreement), contentTxt.indexOf(agreement) + agreement.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spanText;
    }

    /**
     * One callback per button, and each receives the Dialog and the clicked View.
     */
    public interface OnClickListener {

        void onLeftClick(Dialog dialog, View view);

        void onRightClick(Dialog dialog, View view);
    }

    @Override
    public String toString() {
        // Builds a JSON-shaped string by appending each field's own toString, then nests
        // super.toString() under its own key. Field values are appended as they are, with no
        // quoting.
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"DoubleBtnConfirmBean\":{");
        sb.append("\"title\":");
        sb.append(title);
        sb.append(",\"contentText\":");
        sb.append(contentText);
        sb.append(",\"contentTextGravity\":");
        sb.append(contentTextGravity);
        sb.append(",\"leftText\":");
        sb.append(leftText);
        sb.append(",\"rightText\":");
        sb.append(rightText);
        sb.append(",\"clickListener\":");
        sb.append(clickListener);
        sb.append(",\"agreementBeanList\":");
        sb.append(agreementBeanList);
        sb.append("},\"super-DoubleBtnConfirmBean\":");
        sb.append(super.toString());
        sb.append("}");
        return sb.toString();
    }
}
