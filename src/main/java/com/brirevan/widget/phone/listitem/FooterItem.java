/*
 * Footer row for grouped lists. It inflates the footer layout into itself and reads its text from
 * the footer_text XML attribute. It then keeps the layout's container and text view, and shows the
 * stored text. The text can be replaced later through setFooterText, and both child views are
 * exposed through getters.
 */
package com.brirevan.widget.phone.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.phone.R;

/**
 * ClassName:FooterItem
 * desc:组合列表脚item
 */
public class FooterItem extends BaseListItem {

    private RelativeLayout footerItem;

    private String footerText;
    private TextView footerTextView;

    public RelativeLayout getFooterItem() {
        return footerItem;
    }

    public TextView getFooterTextView() {
        return footerTextView;
    }

    public FooterItem(Context context) {
        super(context);
    }

    public FooterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInflateView(Context context) {
        // Passing this as the root attaches the footer layout to this item, so addBindView can
        // find its children with findViewById on the item itself.
        view = inflate(getContext(), R.layout.item_footer_section, this);
    }

    @Override
    protected TypedArray addInitAttrs(TypedArray typedArray) {
        // getString yields null when footer_text is absent, and the text view then shows empty
        // text.
        footerText = typedArray.getString(R.styleable.BaseListItem_footer_text);

        return typedArray;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void addBindData() {
        // Relies on footerTextView having been looked up already; if it is still null, the text is
        // only logged and dropped.
        setFooterText(footerText);
    }

    @Override
    protected void addBindView(Context context) {
        footerItem = findViewById(R.id.rl_item_footer);
        footerTextView = findViewById(R.id.tv_foot);
    }

    /**
     * 设置 footer 中的 title
     *
     * @param footerText
     */
    public void setFooterText(String footerText) {
        // Before the views are bound, or when the layout has no tv_foot, the text is skipped with
        // a warning instead of throwing.
        if (null == footerTextView) {
            LogUtil.w("headerTextView is null");
            return;
        }
        footerTextView.setText(footerText);
    }
}
