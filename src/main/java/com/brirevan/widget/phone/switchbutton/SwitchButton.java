/*
 * SwitchCompat subclass whose constructors pass straight through; its one addition ends the thumb
 * move at once after a state change.
 */
package com.brirevan.widget.phone.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置开关状态，不播放滑动动画（监听仍会收到变化）
     */
    public void setCheckedNoAnim(boolean checked) {
        setChecked(checked);
        // Must come after setChecked: SwitchCompat starts the thumb animation there, and this call
        // ends it at its final position.
        jumpDrawablesToCurrentState();
    }
}
