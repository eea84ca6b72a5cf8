/*
 * Draws a row of circleCount equal dots that mark a page position. The dot at the current position
 * gets focusColor and the others get normalColor. While a scroll is between two positions, the two
 * dots involved take their colors from a ColorGradient built from normalColor and focusColor, at
 * the scroll fraction. setPageScroll stores the position and fraction and redraws, and onMeasure
 * sizes the view to fit the dots and padding exactly.
 */
package com.brirevan.originwidget.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.bean.ColorGradient;
import com.brirevan.widget.utils.util.DimenUtil;

/**
 * The annotation allows this view to be used in RemoteViews layouts, such as app widgets.
 */
@RemoteViews.RemoteView
public class CircleIndicator extends View {
    private static final String TAG = TagUtil.getTag("CircleIndicator");
    private ColorGradient colorGradient;
    private int circleMargin;
    private int circleCount = 4;
    private int focusColor = Color.parseColor("#3D000000");
    private int normalColor = Color.parseColor("#14000000");
    private Paint paint;
    private int position;
    private float positionOffset;
    private float circleRadius;

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        colorGradient = new ColorGradient(normalColor, focusColor);

        // Spacing and radius are converted from dp to pixels once, at construction.
        circleMargin = DimenUtil.dp2Px(getContext(), 3f);
        circleRadius = DimenUtil.dp2Px(getContext(), 1.853f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored. Width is padding plus circleCount diameters plus
        // circleCount − 1 gaps; for example, 4 dots of radius 2 px with 3 px gaps give 16 + 9 = 25
        // px before padding.
        int measuredWidth =
                (int) (getPaddingLeft() + (circleRadius * 2 * circleCount) + (circleCount - 1)
                        * circleMargin + getPaddingRight());
        int measuredHeight = (int) (getPaddingTop() + (circleRadius * 2) + getPaddingBottom());
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < circleCount; i++) {
            // Dot i starts after i diameters and i gaps, and adding the radius gives its center.
            float centerX = getPaddingLeft() + i * 2 * circleRadius + i * circleMargin + circleRadius;
            float centerY = getPaddingTop() + circleRadius;
            // With position 1 and offset 0.3 the scroll point is 1.3. Dot 2 falls in the second
            // branch and gets the gradient color at 0.3, dot 1 falls in the third branch at 0.7,
            // and the rest get normalColor. A dot takes focusColor only when it equals the scroll
            // point exactly, as when the offset is 0.
            if (i == position + positionOffset) {
                paint.setColor(focusColor);
                canvas.drawCircle(centerX, centerY, circleRadius, paint);
            } else if (i - (position + positionOffset) < 1f && i - (position + positionOffset) >= 0) {
                int color = colorGradient.getColor(positionOffset);
                paint.setColor(color);
                canvas.drawCircle(centerX, centerY, circleRadius, paint);
            } else if ((position + positionOffset) - i < 1f
                    && (position + positionOffset) - i > 0) {
                int color = colorGradient.getColor(1 - positionOffset);
                paint.setColor(color);
                canvas.drawCircle(centerX, centerY, circleRadius, paint);
            } else {
                paint.setColor(normalColor);
                canvas.drawCircle(centerX, centerY, circleRadius, paint);
            }
        }
    }

    public void setPageScroll(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    public void setCircleCount(int count) {
        // The new count applies at the next measure and draw; this method requests neither.
        this.circleCount = count;
    }
}
