/*
 * Draws a badge behind TextView text: a filled pill with round ends, plus a rounded rectangle over
 * its lower-left quarter that squares off that corner, with the count drawn on top.
 * setReadRemindText caps the count shown. Visibility changes fade the badge in or out over 350 ms
 * instead of switching at once.
 */
package com.brirevan.originwidget.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

import com.brirevan.widget.utils.util.DimenUtil;

@RemoteViews.RemoteView
public class RedDotView extends AppCompatTextView {

    private float roundRadius;
    private Paint mPaintRec;
    /*
     * 底部方形
     */
    private float bottomLeftRoundRadius;

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes converted from dp to pixels. bottomLeftRoundRadius, 2dp, slightly rounds the
        // squared-off corner.
        roundRadius = DimenUtil.dp2Px(context, 7);
        bottomLeftRoundRadius = DimenUtil.dp2Px(context, 2);
        initData();
    }

    private void initData() {
        mPaintRec = new Paint();
        mPaintRec.setColor(Color.parseColor("#FFF75C5A"));
        mPaintRec.setStyle(Paint.Style.FILL);
        mPaintRec.setAntiAlias(true);
    }

    /**
     * 设置待读提醒数量,超出99只显示99+
     */
    public void setReadRemindText(int readRemindText) {
        // Values above 99 show as 99+: 150 displays 99+, while 42 displays 42.
        if (readRemindText > 99) {
            setText("99+");
        } else {
            setText("" + readRemindText);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius turns the short sides into full semicircles.
        // With a 28 px height, the radius is 14.
        int radius = getHeight() >> 1;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mPaintRec);
        // This patch covers the lower-left quarter, from half height down and from the left edge
        // to half width. It hides the round corner there behind corners of bottomLeftRoundRadius.
        canvas.drawRoundRect(
                0,  //左边
                radius,
                getWidth() >> 1,    //右边
                getHeight(),
                bottomLeftRoundRadius,
                bottomLeftRoundRadius,
                mPaintRec);

        // Called last so the text paints over the badge fill.
        super.onDraw(canvas);
    }

    @Override
    public void setVisibility(final int visibility) {
        // Repeating the current visibility returns early, so the fade does not restart; a show
        // during the fade-out cancels it, and its hiding end action, and fades back in.
        if (getVisibility() == visibility) {
            if (visibility == VISIBLE) {
                animate().cancel();
                animate().setDuration(350).alpha(1);
            }
            return;
        }
        if (visibility == VISIBLE) {
            super.setVisibility(visibility);
            setAlpha(0);
            animate().setDuration(350).alpha(1);
        } else {
            // When hiding, the view stays visible while alpha fades from 1 to 0. The end action
            // then restores alpha to 1 and applies the requested visibility.
            setAlpha(1);
            animate().setDuration(350)
                    .alpha(0)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            setAlpha(1);
                            RedDotView.super.setVisibility(visibility);
                        }
                    });
        }
    }
}
