/*
 * Base for header list items, which bind no extra views, read no extra attributes and bind no
 * extra data. Their only added behaviour is that a click on the whole item goes to the item click
 * listener.
 */
package com.brirevan.widget.phone.listitem.head;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brirevan.widget.phone.listitem.BaseListItem;

public abstract class BaseHeadListItem extends BaseListItem {

    public BaseHeadListItem(Context context) {
        super(context);
    }

    public BaseHeadListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseHeadListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void addBindView(Context context) {

    }

    @Override
    protected TypedArray addInitAttrs(TypedArray typedArray) {
        return typedArray;
    }

    @Override
    protected void addBindData() {

    }

    @Override
    protected void addListener() {
        // Registers this whole item, not a child view, with itemClickListener.
        initViewClickListener(this, itemClickListener);
    }
}
