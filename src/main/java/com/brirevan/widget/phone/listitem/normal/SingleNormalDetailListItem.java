/*
 * Vertical single-line text row that only picks the single normal detail layout and forwards
 * itself and itemClickListener to initViewClickListener. The other hooks are empty, and
 * addInitAttrs returns the attribute array untouched.
 */
package com.brirevan.widget.phone.listitem.normal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.listitem.BaseListItem;

/**
 * 单行竖向文字列表
 *
 * @desc 单行竖向文字列表
 */
public class SingleNormalDetailListItem extends BaseListItem {

    public SingleNormalDetailListItem(Context context) {
        super(context);
    }

    public SingleNormalDetailListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleNormalDetailListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addListener() {
        // The listener used is the value of itemClickListener at this call; setting it later is
        // not re-applied by this class.
        initViewClickListener(this, itemClickListener);
    }

    @Override
    protected void setInflateView(Context context) {
        view = inflate(getContext(), R.layout.item_single_normal_detail_list, this);
    }

    @Override
    protected void addBindView(Context context) {

    }

    @Override
    protected TypedArray addInitAttrs(TypedArray ta) {
        return ta;
    }

    @Override
    protected void addBindData() {

    }
}
