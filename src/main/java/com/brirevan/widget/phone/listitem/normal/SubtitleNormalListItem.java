/*
 * Multi-line text row that inflates the subtitle normal layout and registers this row with the
 * inherited itemClickListener through initViewClickListener. No extra views are bound, no
 * attributes are read and no data is set; addInitAttrs passes the array back unchanged.
 */
package com.brirevan.widget.phone.listitem.normal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.listitem.BaseListItem;

/**
 * 多行文字列表
 *
 * @desc 多行文字列表
 */
public class SubtitleNormalListItem extends BaseListItem {

    public SubtitleNormalListItem(Context context) {
        super(context);
    }

    public SubtitleNormalListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleNormalListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addListener() {
        // Uses the row itself as the click view and the itemClickListener value held at the moment
        // this runs.
        initViewClickListener(this, itemClickListener);
    }

    @Override
    protected void setInflateView(Context context) {
        view = inflate(getContext(), R.layout.item_subtitle_normal_list, this);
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
