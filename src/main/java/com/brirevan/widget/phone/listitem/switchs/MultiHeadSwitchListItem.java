/*
 * Switch row built from the multi-head layout. The button lookup, listener wiring and empty data
 * binding all come from BaseSwitchListItem, so the layout must contain the sb_item_switch id.
 * Attributes are passed through unchanged.
 */
package com.brirevan.widget.phone.listitem.switchs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;

/**
 * 带多个头像的开关列表
 *
 * @desc 带多个头像的开关列表
 */
public class MultiHeadSwitchListItem extends BaseSwitchListItem {

    public MultiHeadSwitchListItem(Context context) {
        super(context);
    }

    public MultiHeadSwitchListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiHeadSwitchListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInflateView(Context context) {
        view = inflate(getContext(), R.layout.item_multi_head_switch_list, this);
    }

    @Override
    protected TypedArray addInitAttrs(TypedArray ta) {
        return ta;
    }

}
