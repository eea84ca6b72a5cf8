/*
 * Choice row with the right-hand subtitle layout. Before the inherited check box styling runs, it
 * settles its head and left images and the visibility of their container.
 */
package com.brirevan.widget.phone.listitem.choice;

import android.content.Context;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;

/**
 * ClassName:SubtitleRightChoiceListItem
 * desc:右关联多选子标题样式列表组合样式item
 */
public class SubtitleRightChoiceListItem extends BaseChoiceListItem {

    public SubtitleRightChoiceListItem(Context context) {
        super(context);
    }

    public SubtitleRightChoiceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleRightChoiceListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInflateView(Context context) {
        // The base class finds the check box and image container in this attached layout.
        view = inflate(getContext(), R.layout.item_subtitle_choice_right_list, this);
    }

    @Override
    protected void addBindData() {
        // Image handling comes first, so setRlImageContentShow sees leftImage and headImage after
        // setOneViewShow. Delegating to super afterwards still applies the check box style.
        setOneViewShow(leftImage, headImage);
        setRlImageContentShow();
        super.addBindData();
    }
}
