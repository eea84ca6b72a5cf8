/*
 * Single-line text row with an image, built from the single normal layout; its only behaviour is
 * passing this row and the inherited itemClickListener to initViewClickListener. Views, attributes
 * and data get no extra handling, and the TypedArray is returned as received.
 */
package com.brirevan.widget.phone.listitem.normal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.listitem.BaseListItem;

/**
 * 单行文字（带图片）
 *
 * @desc 单行文字（带图片）
 */
public class SingleNormalListItem extends BaseListItem {

    public SingleNormalListItem(Context context) {
        super(context);
    }

    public SingleNormalListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleNormalListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInflateView(Context context) {
        view = inflate(getContext(), R.layout.item_single_normal_list, this);
    }

    @Override
    protected void addBindView(Context context) {

    }

    @Override
    protected void addListener() {
        // The row itself is the view given for clicks, paired with the itemClickListener value
        // current at this call.
        initViewClickListener(this, itemClickListener);
    }

    @Override
    protected TypedArray addInitAttrs(TypedArray ta) {
        return ta;
    }

    @Override
    protected void addBindData() {

    }
}
