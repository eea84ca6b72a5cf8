/*
 * Pull-to-refresh container whose three constructors all create one NewSuccRefreshHeader, install
 * it as the header view and register it as a UI handler, so the same instance both draws and
 * receives pull events; getHeader hands that instance out.
 */
package com.brirevan.widget.common.ptrrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.brirevan.widget.common.ptrrefresh.header.NewSuccRefreshHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 刷新视图
 */
public class ClassicFrameLayout extends PtrFrameLayout {

    private NewSuccRefreshHeader mPtrClassicHeader;

    public ClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public ClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new NewSuccRefreshHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        // The header only receives pull and refresh callbacks once added as a UI handler.
        addPtrUIHandler(mPtrClassicHeader);
    }

    /**
     * 获取刷新指示器
     */
    public NewSuccRefreshHeader getHeader() {
        return mPtrClassicHeader;
    }
}
