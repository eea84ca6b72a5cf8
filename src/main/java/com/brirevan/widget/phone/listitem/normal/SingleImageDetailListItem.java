/*
 * List row that inflates the single image detail layout and hands the whole row, with the
 * inherited itemClickListener, to initViewClickListener. It binds no extra views, reads no extra
 * attributes and sets no data of its own; addInitAttrs returns the array unchanged.
 */
package com.brirevan.widget.phone.listitem.normal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.listitem.BaseListItem;

/**
 * 单行图片列表
 *
 * @desc 单行图片列表
 */
public class SingleImageDetailListItem extends BaseListItem {

    public SingleImageDetailListItem(Context context) {
        super(context);
    }

    public SingleImageDetailListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleImageDetailListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addListener() {
        // Passes this item itself rather than a child view, together with whatever
        // itemClickListener holds at the moment addListener runs.
        initViewClickListener(this, itemClickListener);
    }

    @Override
    protected void setInflateView(Context context) {
        view = inflate(getContext(), R.layout.item_single_image_detail_list, this);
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
