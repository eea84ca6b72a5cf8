/*
 * Gives the single-line edit list item by inflating the normal edit layout into this view.
 * Binding, attributes and listeners all come from BaseEditListItem.
 */
package com.brirevan.widget.phone.listitem.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;

/**
 * @desc 普通的单行EditText列表条目
 */
public class NormalEditListItem extends BaseEditListItem {

    public NormalEditListItem(Context context) {
        super(context);
    }

    public NormalEditListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalEditListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setInflateView(Context context) {
        view = inflate(getContext(), R.layout.item_normal_edit_list, this);
    }
}
