package com.brirevan.widget.common.numberpicker.interfaces;

import com.brirevan.widget.common.numberpicker.view.NumberPickerView;

/**
 * 滚轮选中值变化回调
 */
public interface IValueChangeListener {

    /**
     * oldVal and newVal are picker values between the min and max value, not indices.
     */
    void onValueChange(NumberPickerView picker, int oldVal, int newVal);
}
