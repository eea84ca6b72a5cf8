/*
 * Abstract RelativeLayout base whose three constructors all reach the last one, which reads XML
 * attributes and then builds the item through the abstract hooks in a fixed order: inflate the
 * layout, look up child views, fill them with data, then attach listeners.
 */
package com.brirevan.widget.phone.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * ClassName:BaseListItemStructure
 * desc:列表组合样式最基本的控件
 */
public abstract class BaseListItemStructure extends RelativeLayout {

    public BaseListItemStructure(Context context) {
        this(context, null);
    }

    public BaseListItemStructure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseListItemStructure(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read before init, so their values are already stored when binding runs.
        // These hooks run inside the super constructor, before any subclass field initializers, so
        // a subclass field with an initial value in its declaration is reset after the hooks have
        // set it.
        initAttr(attrs);
        init(context);
    }

    protected void init(Context context) {
        setInflateView(context);
        bindView(context);
        bindData();
        initListener();
    }

    protected abstract void setInflateView(Context context);

    protected abstract void initAttr(AttributeSet attrs);

    protected abstract void bindView(Context context);

    protected abstract void bindData();

    protected abstract void initListener();
}
