/*
 * Lays out RecyclerView items in a line like LinearLayoutManager, except that a list with exactly
 * one item is laid out again by hand so that the item sits centred horizontally at the top. It
 * also supplies the scroll direction a smooth scroller needs to reach a target position.
 */
package com.brirevan.widget.phone.headportraitanim;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider;

/**
 * recycleView定制线性布局管理器
 * 解决当数据为1时显示居中问题
 *
 */
public class SpecLinearLayoutManager extends LinearLayoutManager implements ScrollVectorProvider {

    public SpecLinearLayoutManager(Context context) {
        super(context);
    }

    public SpecLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpecLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The default pass runs first; only when the adapter has exactly one item is that result
     * thrown away and redone. The item is placed with left = (parentWidth - width) / 2 and top 0.
     * Example: parent 1080 px and item 300 px give left 390, so the item spans 390 to 690.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 先执行默认布局
        super.onLayoutChildren(recycler, state);

        // 仅计算 itemCount 为1的情况，其他情况按默认线性布局处理
        if (getItemCount() != 1) return;
        // Scrapping the child from the default pass means only the single view added below stays
        // attached.
        detachAndScrapAttachedViews(recycler);
        // 仅处理水平方向
        View view = recycler.getViewForPosition(0);
        // 测量 view，否则取不到宽高
        measureChildWithMargins(view, 0, 0);
        // 取含装饰的宽高
        int width = getDecoratedMeasuredWidth(view), height = getDecoratedMeasuredHeight(view);
        int parentWidth = getWidth();
        int left = (parentWidth - width) / 2;
        addView(view);
        offsetChildrenHorizontal(left);

        Rect rect = new Rect();
        // 为了获得 Decorated size
        calculateItemDecorationsForChild(view, rect);
        layoutDecorated(view, left, 0, left + width, height);
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // With no attached child there is no reference position, so no direction is given.
        if (getChildCount() == 0) {
            return null;
        }
        // The first attached child's adapter position is the reference. Example: first child 5 and
        // target 2 give -1; with reverseLayout on they give 1.
        final int firstChildPos = getPosition(getChildAt(0));
        // -1 moves toward lower positions, 1 toward higher or equal ones, turned round for a
        // reversed layout and set on the axis of the orientation.
        final int direction = targetPosition < firstChildPos != getReverseLayout() ? -1 : 1;

        return getOrientation() == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }
}
