/*
 * Wraps the platform NumberPicker so callers get a listener typed to this class, and adds a
 * jump-to-value call that can report itself through that same listener. setOnValueChangedListener
 * stores the listener and registers an adapter with the platform picker, and smoothScrollToValue
 * reads the stored field directly.
 */
package com.brirevan.widget.common.numberpicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.brirevan.widget.common.numberpicker.interfaces.IValueChangeListener;

/**
 * 滚轮选择器，基于系统 NumberPicker；值的范围、显示文字和选中值都沿用 NumberPicker 的方法
 */
public class NumberPickerView extends NumberPicker {

    private IValueChangeListener mOnValueChangeListener;

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called when the user scrolls to a new value; a setValue from code does not call it.
     */
    public void setOnValueChangedListener(IValueChangeListener listener) {
        // Kept in a field so smoothScrollToValue can call it too; passing null clears both this
        // field and the platform listener.
        mOnValueChangeListener = listener;
        setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mOnValueChangeListener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }

    /**
     * 从 fromValue 滚到 toValue；needRespond 为 true 时结束后回调一次监听
     */
    public void smoothScrollToValue(int fromValue, int toValue, boolean needRespond) {
        // Sets the value at once, with no animation. fromValue is only passed on to the listener,
        // and getValue reports the value the picker actually took.
        setValue(toValue);
        if (needRespond && mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, fromValue, getValue());
        }
    }
}
