/*
 * Extends the AppCompat edit text with size helpers. The typed text is sized through setTextSize,
 * and the hint is rebuilt as a spannable with an absolute pixel size.
 */
package com.brirevan.widget.phone.editText;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 列表条目中的输入框，可单独设置输入文字和提示文字的字号
 */
public class BasicsEditText extends AppCompatEditText {

    public BasicsEditText(Context context) {
        super(context);
    }

    public BasicsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * unit is a TypedValue complex unit such as sp or dp.
     */
    public void setEditTextSize(int unit, float size) {
        setTextSize(unit, size);
    }

    /**
     * The size is in pixels, the unit getEditTextSize returns.
     */
    public void setEditTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public float getEditTextSize() {
        return getTextSize();
    }

    /**
     * 提示文字的字号（px），只作用于当前的提示文字
     */
    public void setEditTextHintSize(int size) {
        CharSequence hint = getHint();
        if (hint == null) {
            return;
        }
        // The hint is copied as plain text, so any spans the old hint carried are dropped, and a
        // hint set later does not get this size.
        SpannableString spannableHint = new SpannableString(hint.toString());
        // The span covers the whole hint; AbsoluteSizeSpan with one argument reads the size as
        // pixels.
        spannableHint.setSpan(new AbsoluteSizeSpan(size), 0, spannableHint.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        setHint(spannableHint);
    }
}
