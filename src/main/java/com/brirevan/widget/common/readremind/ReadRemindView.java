/*
 * Paints a rounded rectangle in mPaint's colour behind the TextView's own drawing. The corner
 * radius is half the height, so the ends are always round.
 */
package com.brirevan.widget.common.readremind;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 未读提醒红点，宽高相等时为圆点，有文字时为两端圆的胶囊
 */
public class ReadRemindView extends TextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReadRemindView(Context context) {
        this(context, null);
    }

    public ReadRemindView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadRemindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#FFF75C5A"));
    }

    /**
     * 设置提醒点的颜色
     *
     * @param colorRes 颜色资源id
     */
    public void setRemindBackgroundResource(int colorRes) {
        mPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dot is painted before super.onDraw so any text stays on top.
        float radius = getHeight() / 2f;
        // A radius of height/2 makes an equal-sided view a circle (16x16 gives radius 8) and a
        // wider view a capsule.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mPaint);
        super.onDraw(canvas);
    }
}
