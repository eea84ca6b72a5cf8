/*
 * RecyclerView whose measured size is clamped to optional minimum and maximum width and height,
 * where 0 means no bound. onMeasure first measures with UNSPECIFIED specs, keeping the parent's
 * sizes only as hints, so the list reports its full content size. It then clamps that size and
 * re-measures every child at the final width. The setters only store values and request no layout,
 * so new limits take effect on the next measure pass.
 */
package com.brirevan.widget.phone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.phone.R;

/**
 * 可限制最大、最小宽高的RecyclerView
 */
public class LimitSizeRecycleView extends RecyclerView {
    private final static String TAG = "LimitedSizeListView";
    private boolean isFirstResult = true;
    /**
     * A bound of 0 or less is ignored by onMeasure.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;
    private int lastWidth;
    private int minHeight;
    private int minWidth;

    /**
     * Reads no attributes, so all bounds stay 0 and only the UNSPECIFIED natural size is used.
     */
    public LimitSizeRecycleView(Context context) {
        super(context);
        init();
    }

    public LimitSizeRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitSizeRecycleView);
        // Dimensions are cut to whole pixels.
        maxWidth = (int) typedArray.getDimension(R.styleable.LimitSizeRecycleView_maxWidth, 0);
        maxHeight = (int) typedArray.getDimension(R.styleable.LimitSizeRecycleView_maxHeight, 0);
        minWidth = (int) typedArray.getDimension(R.styleable.LimitSizeRecycleView_minWidth, 0);
        minHeight = (int) typedArray.getDimension(R.styleable.LimitSizeRecycleView_minHeight, 0);
        typedArray.recycle();

        init();
    }

    public LimitSizeRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置最大最小宽高数据
     *
     * @param maxWidth  最大宽
     * @param maxHeight 最大高
     * @param minWidth  最小宽
     * @param minHeight 最小高
     */
    public void setLimitSize(int maxWidth, int maxHeight, int minWidth, int minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    /**
     * 设置最大宽度
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * 设置最大高度
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }


    /**
     * 获取最大宽度
     */
    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * 获取最大高度
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * 获取最小高度
     */
    public int getMinHeight() {
        return minHeight;
    }

    /**
     * 设置最小高度
     */
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /**
     * 获取最小宽度
     */
    public int getMinWidth() {
        return minWidth;
    }

    /**
     * 设置最小宽度
     */
    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED lets the content grow past the parent's size, so the max bounds, not the
        // parent, are what limit it.
        int maxWidthSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.UNSPECIFIED);
        int maxHeightSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.UNSPECIFIED);

        super.onMeasure(maxWidthSpec, maxHeightSpec);

        // Max checks come first, then min checks on the raw measured size. With maxHeight 400 and
        // minHeight 100, content of 900 becomes 400, 50 becomes 100, and 250 stays 250.
        int mw = getMeasuredWidth();
        int mh = getMeasuredHeight();
        // This only logs and clamping still runs. With maxWidth 100, minWidth 200 and a measured
        // width of 150, the max step gives 100, but the min step then tests 150 < 200 and gives
        // 200, so the minimum wins.
        if (maxWidth < minWidth || maxHeight < minHeight) {
            LogUtil.w(TAG, "maxWidth 不能小于 minWidth,maxHeight 不能小于 minHeight");
        }
        // 当view的宽大于最大宽度并且最大宽度设置过，将宽设置为最大宽度
        int width = (mw > maxWidth && maxWidth > 0) ? maxWidth : mw;
        // 当view的高大于最大高度并且最大高度设置过，将高设置为最大高度
        int height = (mh > maxHeight && maxHeight > 0) ? maxHeight : mh;
        // 当view的宽小于最小宽度并且最小宽度设置过，将宽设置为最小宽度
        width = (mw < minWidth && minWidth > 0) ? minWidth : width;
        // 当view的高小于最小高度并且最小高度设置过，将高设置为最小高度
        height = (mh < minHeight && minHeight > 0) ? minHeight : height;

        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );

        // 把子view的宽调整为以上得到的width
        for (int i = 0; i < getChildCount(); i++) {
            // Each attached child gets exactly the clamped width and keeps the height from the
            // first pass. Only widths change here.
            View child = getChildAt(i);
            // 重新测量
            int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);

            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    private void init() {

    }


}
