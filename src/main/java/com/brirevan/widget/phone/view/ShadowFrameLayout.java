/*
 * FrameLayout that paints a filled rounded card with a blurred shadow, then draws its children on
 * top. The two-argument constructor reads the corner radius, colours, band widths, offsets and
 * blur from the ShadowView attributes. It turns the four band widths into padding, which overrides
 * any XML padding, so children sit on the card. It also switches the view to a software layer.
 * dispatchDraw repaints the card before each child pass. The one-argument constructor reads
 * nothing: the card is white, everything else is 0, and with a blur of 0 no shadow is drawn.
 */
package com.brirevan.widget.phone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brirevan.widget.phone.R;

/**
 * FrameLayout that paints a rounded card (white by default) with a blurred shadow behind its
 * children.
 */
public class ShadowFrameLayout extends FrameLayout {
    private static final int DEFAULT_VALUE_SHADOW_ROUND = 0;
    /**
     * These are colour resource ids, turned into colour values through getResources().getColor in
     * the constructor.
     */
    private static final int DEFAULT_VALUE_SHADOW_COLOR = R.color.shadow_default_color;
    private static final int DEFAULT_VALUE_SHADOW_CARD_COLOR = R.color.shadow_card_default_color;
    /**
     * The band widths and both offsets are in dp and go through dp2px when the attribute is
     * absent. For example, 5 dp at density 2.0 gives 10 px.
     */
    private static final int DEFAULT_VALUE_SHADOW_TOP_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_LEFT_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_Y = 0;
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_X = 1;
    /**
     * Used as a plain number through getInteger, not scaled by screen density.
     */
    private static final int DEFAULT_VALUE_SHADOW_RADIUS = 10;

    /**
     * Each dimension field holds whole pixels, from getDimensionPixelSize or dp2px.
     */
    private int shadowRound; //圆角大小
    private int shadowColor; //阴影颜色
    private int shadowCardColor = Color.WHITE; //卡片颜色
    private int shadowTopHeight; //顶部阴影长度
    private int shadowRightHeight; //右部阴影长度
    private int shadowLeftHeight; //左边阴影长度
    private int shadowBottomHeight; //底部阴影长度
    private int shadowOffsetY; //阴影Y轴偏移量
    private int shadowOffsetX; //阴影X轴偏移量
    /**
     * The blur radius passed to setShadowLayer.
     */
    private int shadowRadius; //阴影范围

    public ShadowFrameLayout(Context context) {
        super(context);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowView);
        shadowRound = ta.getDimensionPixelSize(R.styleable.ShadowView_shadowRound, DEFAULT_VALUE_SHADOW_ROUND);
        shadowColor = ta.getColor(R.styleable.ShadowView_shadowColor, getResources().getColor(DEFAULT_VALUE_SHADOW_COLOR));

        shadowCardColor = ta.getColor(R.styleable.ShadowView_shadowCardColor, getResources().getColor(DEFAULT_VALUE_SHADOW_CARD_COLOR));
        shadowTopHeight = ta.getDimensionPixelSize(R.styleable.ShadowView_shadowTopHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_TOP_HEIGHT));
        shadowRightHeight = ta.getDimensionPixelSize(R.styleable.ShadowView_shadowRightHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT));
        shadowLeftHeight = ta.getDimensionPixelSize(R.styleable.ShadowView_shadowLeftHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_LEFT_HEIGHT));
        shadowBottomHeight = ta.getDimensionPixelSize(R.styleable.ShadowView_shadowBottomHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT));
        shadowOffsetY = ta.getDimensionPixelSize(R.styleable.ShadowView_shadowOffsetY, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_Y));
        shadowOffsetX = ta.getDimensionPixelSize(R.styleable.ShadowView_shadowOffsetX, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_X));
        shadowRadius = ta.getInteger(R.styleable.ShadowView_shadowRadius, DEFAULT_VALUE_SHADOW_RADIUS);
        ta.recycle();

        //设置该view的padding值，作为阴影显示的区域
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);

        //阴影需要软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The card rectangle is the view inset by the four bands. For a 300×200 view with 10 px bands
     * it is (10, 10, 290, 190). The blur spreads into the bands, and children are drawn over the
     * card afterwards.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A new Paint is built on every draw, so changes to the fields show up on the next frame.
        Paint paint = new Paint();
        //画笔要为实心
        paint.setColor(shadowCardColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        //得到绘制阴影矩形的起始点
        float left = shadowLeftHeight;
        float top = shadowTopHeight;

        // Uses the current size. Bands wider than the view make right smaller than left, which
        // gives an inverted rectangle.
        float right = getWidth() - shadowRightHeight;
        float bottom = getHeight() - shadowBottomHeight;

        // The blur spreads by shadowRadius into the padding bands, shifted by the offsets.
        paint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, shadowRound, shadowRound, paint);

        canvas.save();
        super.dispatchDraw(canvas);
    }

    /**
     * Rounds half up: 5 dp at density 1.5 is 7.5 + 0.5, which truncates to 8 px.
     */
    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
