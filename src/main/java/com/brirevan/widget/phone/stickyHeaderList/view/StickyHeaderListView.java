/*
 * A ListView that adds one inflated header layout at construction and sets that header's height
 * from setListViewHeaderHeight just before each draw. It also clears the selector highlight and
 * turns off overscroll. The scroll listener only writes log lines. Callers should set the height
 * before the list draws, since mHeight starts at 0 and a header with layout params is then given
 * zero height.
 */
package com.brirevan.widget.phone.stickyHeaderList.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brirevan.widget.phone.R;
import com.brirevan.log.LogUtil;

public class StickyHeaderListView extends ListView {
    private Context context;
    private View headerView;
    private String text;
    private String number;
    private int mHeight;

    public StickyHeaderListView(Context context) {
        this(context, null);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StickyHeaderList);
        text = typedArray.getString(R.styleable.StickyHeaderList_sticky_mainText);
        number = typedArray.getString(R.styleable.StickyHeaderList_sticky_mainNumber);
    }

    private void initView() {
        LogUtil.i("initView");
        // This listener only logs. A later setOnScrollListener call replaces it.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                LogUtil.i("onScrollStateChanged" + scrollState);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtil.i("onScroll" + firstVisibleItem);
            }
        });
        // Inflated with a null parent, so the header has layout params only once the list lays
        // it out with an adapter; onDraw sizes it from then on.
        headerView = inflate(context,R.layout.header_list_sticky,null);
        // Adding the header in the constructor puts it in place before any adapter is set, which
        // older ListView versions require.
        addHeaderView(headerView);
        setSelector(new ColorDrawable(Color.TRANSPARENT));//透明选择器
        setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止越界回弹
    }

    /**
     * The height is in pixels. Nothing is redrawn or laid out here, so it takes effect on the next
     * onDraw.
     */
    public void setListViewHeaderHeight(int height) {
        mHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {//绘制前应用头部高度
        // setLayoutParams requests a new layout, so a changed height appears on the following
        // layout pass rather than in this frame.
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = mHeight;
            headerView.setLayoutParams(layoutParams);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
