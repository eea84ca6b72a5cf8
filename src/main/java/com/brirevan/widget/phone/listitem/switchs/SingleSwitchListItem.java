/*
 * Single-line switch row that only chooses its layout; BaseSwitchListItem finds the button by
 * sb_item_switch and wires the listener. Attributes pass through unchanged, and addBindData stays
 * empty, as in the base switch class.
 */
package com.brirevan.widget.phone.listitem.switchs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;

/**
 * 单行开关列表
 *
 * @desc 单行开关列表
 */
public class SingleSwitchListItem extends BaseSwitchListItem {

    public SingleSwitchListItem(Context context) {
        super(context);
    }

    public SingleSwitchListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSwitchListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInflateView(Context context) {
        view = inflate(getContext(), R.layout.item_single_switch_list, this);
    }

    @Override
    protected TypedArray addInitAttrs(TypedArray ta) {
        return ta;
    }

    @Override
    protected void addBindData() {

    }
}
