/*
 * Pull-to-refresh container that builds a 46dp NewSuccRefreshHeader with fixed colours in every
 * constructor and registers it for pull callbacks. Position changes during a pull are passed to
 * one optional OnPositionChangeListener instead of the base handling, and destroy stops the
 * header's running transition.
 */
package com.brirevan.widget.common.ptrrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.brirevan.widget.common.ptrrefresh.header.NewSuccRefreshHeader;
import com.brirevan.widget.utils.util.DimenUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新布局
 */
public class PullRefreshFrameLayout extends PtrFrameLayout {

    private NewSuccRefreshHeader mNewSuccRefreshHeader;
    private OnPositionChangeListener changeListener;

    public PullRefreshFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PullRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PullRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void setPositionChangeListener(OnPositionChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private void initViews() {
        mNewSuccRefreshHeader = new NewSuccRefreshHeader(getContext());
        // Full-width header with a fixed 46dp height, converted to pixels for this device's
        // density.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtil.dp2Px(getContext(), 46.0F));
        mNewSuccRefreshHeader.setLayoutParams(params);
        // Three ARGB colour values handed to the header in this order.
        mNewSuccRefreshHeader.setColors(0xffb2b2b2, 0x1b000000, 0xff888888);
        setHeaderView(mNewSuccRefreshHeader);
        addPtrUIHandler(mNewSuccRefreshHeader);
    }

    /**
     * Without a super call, position updates only reach the listener; when none is set they are
     * dropped.
     */
    @Override
    protected void onPositionChange(boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (changeListener != null) {
            changeListener.onPositionChange(isUnderTouch, status, indicator);
        }
    }

    /**
     * Ends the header's transition; the null check only matters if initViews has not run.
     */
    public void destroy() {
        if (mNewSuccRefreshHeader != null) {
            mNewSuccRefreshHeader.endTransition();
        }
    }

    /**
     * 监听指示器位置变化
     */
    public interface OnPositionChangeListener {

        void onPositionChange(boolean isUnderTouch, byte status, PtrIndicator mIndicator);

    }
}
