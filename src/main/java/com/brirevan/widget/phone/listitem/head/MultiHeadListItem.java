/*
 * Gives the header list item built from the multi header layout, which is inflated into this view;
 * click handling comes from BaseHeadListItem.
 */
package com.brirevan.widget.phone.listitem.head;

import android.content.Context;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;

public class MultiHeadListItem extends BaseHeadListItem {

    public MultiHeadListItem(Context context) {
        super(context);
    }

    public MultiHeadListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiHeadListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setInflateView(Context context) {
        view = inflate(getContext(), R.layout.item_multi_head_list, this);
    }
}
