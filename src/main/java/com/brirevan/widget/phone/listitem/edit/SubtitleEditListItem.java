/*
 * Gives an edit list item on the subtitle layout, whose title defaults are 16sp text and font
 * colour 3 unless the attributes set them.
 */
package com.brirevan.widget.phone.listitem.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;

/**
 * @desc 带副标题的列表项
 */
public class SubtitleEditListItem extends BaseEditListItem {

    public SubtitleEditListItem(Context context) {
        super(context);
    }

    public SubtitleEditListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleEditListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setInflateView(Context context) {
        view = inflate(getContext(), R.layout.item_subtitle_edit_list, this);
    }

    @Override
    protected TypedArray addInitAttrs(TypedArray typedArray) {
        // These fields are set before super reads the edit attributes; the typed array is returned
        // for the caller to use further.
        titleTextSize = typedArray.getDimension(R.styleable.BaseListItem_titleTextSize, getResources().getDimension(R.dimen.text_size_16sp));
        titleTextColor = typedArray.getColor(R.styleable.BaseListItem_titleTextColor, getResources().getColor(R.color.color_font_3));
        return super.addInitAttrs(typedArray);
    }
}
