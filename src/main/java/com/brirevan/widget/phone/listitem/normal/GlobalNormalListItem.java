/*
 * Single-line list row whose layout and title styling both depend on TypeUtil.isZhLanguage: one
 * branch inflates the single-line layout, the other inflates the subtitle layout and also reads
 * the title size and colour. Attributes read in addInitAttrs are kept in fields. addBindData later
 * applies them: it shows title and content1 and puts the stored hint on content1. No click
 * listener is attached.
 */
package com.brirevan.widget.phone.listitem.normal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.listitem.BaseListItem;
import com.brirevan.widget.utils.util.TypeUtil;

/**
 * 单行文字（带提示文字）
 *
 * @desc 单行列表
 */
public class GlobalNormalListItem extends BaseListItem {

    /**
     * Hint read from the editHint attribute. It stays null when the attribute is absent, and
     * addBindData applies it to content1.
     */
    private String editHint;

    public GlobalNormalListItem(Context context) {
        super(context);
    }

    public GlobalNormalListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalNormalListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInflateView(Context context) {
        // When the check is true the single-line layout is used; otherwise the subtitle layout is
        // used, whose title style addInitAttrs reads under the same condition.
        if (TypeUtil.isZhLanguage(context)) {
            view = inflate(context, R.layout.item_global_single_normal_list, this);
        } else {
            view = inflate(context, R.layout.item_global_subtitle_normal_list, this);
        }
    }

    @Override
    protected void addBindView(Context context) {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected TypedArray addInitAttrs(TypedArray ta) {
        editHint = ta.getString(R.styleable.BaseListItem_editHint);
        content1TextSize = ta.getDimension(
                R.styleable.BaseListItem_content1TextSize, getResources().getDimension(R.dimen.text_size_17sp));
        content1TextColor = ta.getColor(
                R.styleable.BaseListItem_content1TextColor, getResources().getColor(R.color.color_black));
        // Same test as setInflateView, so title size and colour are read only when the subtitle
        // layout is inflated, falling back to 16sp and color_font_3; in the other case these
        // fields keep whatever values they already had.
        if (!TypeUtil.isZhLanguage(getContext())) {
            titleTextSize = ta.getDimension(
                    R.styleable.BaseListItem_titleTextSize, getResources().getDimension(R.dimen.text_size_16sp));
            titleTextColor = ta.getColor(
                    R.styleable.BaseListItem_titleTextColor, getResources().getColor(R.color.color_font_3));
        }
        return ta;
    }

    @Override
    protected void addBindData() {
        if (title != null) {
            title.setVisibility(VISIBLE);
        }
        if (content1 != null) {
            content1.setVisibility(VISIBLE);
            content1.setHint(editHint);
        }
    }

    @Override
    public void setContent1Text(String text) {
        // Content1 is made visible before its text is set, so calling this on a hidden row still
        // shows the text.
        if (content1 != null)
            content1.setVisibility(VISIBLE);
        setTextViewText(content1, text);
    }
}
