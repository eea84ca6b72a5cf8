/*
 * Choice row with its own subtitle layout that also, before styling the check box, sets up its
 * head and left images and shows or hides their shared container.
 */
package com.brirevan.widget.phone.listitem.choice;

import android.content.Context;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;

/**
 * ClassName:SubtitleLeftChoiceListItem
 * desc:左关联多选子标题样式列表组合样式item
 */
public class SubtitleLeftChoiceListItem extends BaseChoiceListItem {

    public SubtitleLeftChoiceListItem(Context context) {
        super(context);
    }

    public SubtitleLeftChoiceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleLeftChoiceListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInflateView(Context context) {
        // Inflated into this item so the base class can bind the check box and image container
        // from it.
        view = inflate(getContext(), R.layout.item_subtitle_choice_left_list, this);
    }

    @Override
    protected void addBindData() {
        // setOneViewShow runs on leftImage and headImage before the container's visibility is
        // computed from them. The base call comes last and applies the check box style.
        setOneViewShow(leftImage, headImage);
        setRlImageContentShow();
        super.addBindData();
    }
}
