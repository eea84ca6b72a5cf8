/*
 * Choice row differing from its siblings only in its layout; every other behavior comes from
 * BaseChoiceListItem.
 */
package com.brirevan.widget.phone.listitem.choice;

import android.content.Context;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;

/**
 * ClassName:SingleRightChoiceListItem
 * desc:右关联单多选列表组合样式item
 */
public class SingleRightChoiceListItem extends BaseChoiceListItem {

    public SingleRightChoiceListItem(Context context) {
        super(context);
    }

    public SingleRightChoiceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleRightChoiceListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInflateView(Context context) {
        // The check box and image container ids the base binds must exist in this layout.
        view = inflate(getContext(), R.layout.item_single_choice_right_list, this);
    }
}
