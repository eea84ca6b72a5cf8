/*
 * Extends the two-button confirm data with a hint text and its own gravity. Hint gravity defaults
 * to left and vertically centred, like the content. The constructor takes the hint between the
 * content and the button labels, so the argument order differs from the parent's four-argument
 * form. The agreement list and link colour stay unset (null and 0).
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

public class DoubleBtnHintConfirmBean extends DoubleBtnConfirmBean {

    private CharSequence hint;

    private int hintGravity;

    public DoubleBtnHintConfirmBean(CharSequence title, CharSequence contentText, CharSequence hint,
                                    CharSequence leftText, CharSequence rightText) {
        // Delegates to the parent's four-argument constructor, which also sets the content gravity
        // default.
        super(title, contentText, leftText, rightText);
        this.hint = hint;
        this.hintGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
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

    /**
     * A single callback for either button that also carries a boolean check state.
     */
    public interface OnClickCheckListener {

        void onButtonClick(Dialog dialog, View view, boolean isCheck);
    }

    @Override
    public String toString() {
        return "DoubleBtnHintConfirmBean{"
            + "hint=" + hint
            + ", hintGravity=" + hintGravity
            + ", title=" + title
            + ", contentText=" + contentText
            + ", contentTextGravity=" + contentTextGravity
            + ", leftText=" + leftText
            + ", rightText=" + rightText
            + ", clickListener=" + clickListener
            + '}';
    }
}
