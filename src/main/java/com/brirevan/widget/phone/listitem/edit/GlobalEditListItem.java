/*
 * Picks the normal edit layout when TypeUtil.isZhLanguage holds for the context, and the subtitle
 * edit layout otherwise. In the second case it also applies the subtitle title size and colour
 * defaults before the shared edit attributes are read.
 */
package com.brirevan.widget.phone.listitem.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.utils.util.TypeUtil;

/**
 * 已经适配国际化
 */
public class GlobalEditListItem extends NormalEditListItem {

    public GlobalEditListItem(Context context) {
        super(context);
    }

    public GlobalEditListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalEditListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setInflateView(Context context) {
        if (TypeUtil.isZhLanguage(context)) {
            view = inflate(context, R.layout.item_normal_edit_list, this);
        } else {
            view = inflate(context, R.layout.item_subtitle_edit_list, this);
        }
    }

    @Override
    protected TypedArray addInitAttrs(TypedArray typedArray) {
        // Matches SubtitleEditListItem's title defaults, so that the subtitle layout looks the
        // same whichever class inflates it.
        if (!TypeUtil.isZhLanguage(getContext())) {
            titleTextSize = typedArray.getDimension(R.styleable.BaseListItem_titleTextSize, getResources().getDimension(R.dimen.text_size_16sp));
            titleTextColor = typedArray.getColor(R.styleable.BaseListItem_titleTextColor, getResources().getColor(R.color.color_font_3));
        }
        return super.addInitAttrs(typedArray);
    }
}
