/*
 * Header row for grouped lists, built the same way as the footer. It inflates the header layout
 * into itself and reads header_text from XML. It then binds the container and title view and
 * writes the stored text. setHeaderText can change the title at any time after binding, and the
 * getters expose both child views to callers.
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
 * ClassName:HeaderItem
 * desc:组合列表头item
 */
public class HeaderItem extends BaseListItem {

    private RelativeLayout headerItem;
    private String headerText;

    private TextView headerTextView;

    public RelativeLayout getHeaderItem() {
        return headerItem;
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }

    public HeaderItem(Context context) {
        super(context);
    }

    public HeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInflateView(Context context) {
        // With this as the root, the header layout becomes this item's children, which is why
        // addBindView searches the item directly.
        view = inflate(getContext(), R.layout.item_header_section, this);
    }

    @Override
    protected TypedArray addInitAttrs(TypedArray typedArray) {
        // Null when header_text is not set in XML, giving an empty title.
        headerText = typedArray.getString(R.styleable.BaseListItem_header_text);

        return typedArray;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void addBindData() {
        // The title from the attributes is shown only if headerTextView was found first; otherwise
        // it is lost after a warning.
        setHeaderText(headerText);
    }

    @Override
    protected void addBindView(Context context) {
        headerItem = findViewById(R.id.rl_item_header);
        headerTextView = findViewById(R.id.tv_head);
    }

    /**
     * 设置 header 中的 title
     *
     * @param headerText
     */
    public void setHeaderText(String headerText) {
        // Guards calls made before binding or on a layout without tv_head; the text is ignored
        // rather than causing a crash.
        if (null == headerTextView) {
            LogUtil.w("headerTextView is null");
            return;
        }
        headerTextView.setText(headerText);
    }
}
