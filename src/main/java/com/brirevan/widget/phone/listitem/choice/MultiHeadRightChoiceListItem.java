/*
 * Choice row defined only by its layout choice; all check box and click behavior is inherited from
 * BaseChoiceListItem.
 */
package com.brirevan.widget.phone.listitem.choice;

import android.content.Context;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;

/**
 * ClassName:MultiHeadRightChoiceListItem
 * desc:右关联多标题样式列表组合样式
 */
public class MultiHeadRightChoiceListItem extends BaseChoiceListItem {

    public MultiHeadRightChoiceListItem(Context context) {
        super(context);
    }

    public MultiHeadRightChoiceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiHeadRightChoiceListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInflateView(Context context) {
        // The attached layout provides the cb_item_check_box and rl_image_content views the base
        // class binds.
        view = inflate(getContext(), R.layout.item_multi_head_choice_right_list, this);
    }
}
