/*
 * Draws a filled circle of configurable colour and radius at the centre of the view, with a title
 * string above the middle. The constructor reads the rollNumView attributes and builds both
 * paints. onDraw paints the circle first and the text over it. setTitleText replaces the text,
 * colour and radius, rebuilds the paints and asks for a redraw.
 */
package com.brirevan.widget.phone.stickyHeaderList.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.utils.util.DimenUtil;

public class HeaderTextView extends View {

    /**********初始自定义属性**START************/
    private Context mContext;
    private String mTitleText;
    private Paint mIntegralTitlePaint;
    private float mTitleTextSize;
    private int mTitleTextColor;
    private Rect mIntegralTitleBounds;
    /**
     * This is the fill colour of the drawn circle, not the View background. It comes from XML,
     * defaults to white, and no setter changes it.
     */
    private int mBackground;
    private Paint mCirclePaint;
    /**
     * The radius in pixels, used directly by drawCircle.
     */
    private int mCircleRadius;

    /**********初始自定义属性**END************/

    public HeaderTextView(Context context) {
        this(context, null);
    }

    public HeaderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setCustomAttributes(attrs);
    }

    //设置自定义属性
    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.rollNumView);
        //圆形背景
        mBackground = typedArray.getColor(R.styleable.rollNumView_backgroundColor, Color.WHITE);
        // When the attribute is absent, the default radius is 70dp converted to pixels through
        // DimenUtil.
        mCircleRadius = typedArray.getDimensionPixelSize(R.styleable.rollNumView_circleRadius, DimenUtil.dp2Px(mContext, 70));
        //中心标题
        mTitleText = typedArray.getString(R.styleable.rollNumView_rollTitleText);
        // Without these attributes the title size is 0 and its colour is transparent.
        mTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.rollNumView_rollTitleTextSize, 0);
        mTitleTextColor = typedArray.getColor(R.styleable.rollNumView_rollTitleTextColor, Color.TRANSPARENT);
        typedArray.recycle();
        initPaint();
    }


    private void initPaint() {
        //背景画笔
        mCirclePaint = new Paint();
        // Anti-aliasing smooths the circle edge. The text paint does not set this flag.
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mBackground);
        mCirclePaint.setStyle(Paint.Style.FILL);
        //文字画笔
        mIntegralTitlePaint = new Paint();
        mIntegralTitlePaint.setStrokeWidth(3);
        mIntegralTitlePaint.setTextAlign(Paint.Align.LEFT);//左对齐
        mIntegralTitlePaint.setColor(mTitleTextColor);//字体颜色
        mIntegralTitlePaint.setTextSize(mTitleTextSize);//字体大小
        // The bounds are recreated on every initPaint call and stay empty when the title is null.
        mIntegralTitleBounds = new Rect();
        if (mTitleText != null) {
            mIntegralTitlePaint.getTextBounds(mTitleText, 0, mTitleText.length(), mIntegralTitleBounds);//得到字体长宽
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is drawn first so the title paints on top of it.
        drawCircle(canvas);
        drawText(canvas);
    }

    private void drawCircle(Canvas canvas) {
        // The circle is centred on the actual width and height, as the text is in drawText.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mCircleRadius, mCirclePaint);
    }

    private void drawText(Canvas canvas) {
        // Integer division here: odd sizes round down. The baseline sits one text height above the
        // vertical middle, so the text is drawn above the centre. A null title draws nothing.
        if (mTitleText == null) {
            return;
        }
        canvas.drawText(mTitleText, getMeasuredWidth() / 2 - mIntegralTitleBounds.width() / 2, getMeasuredHeight() / 2 - mIntegralTitleBounds.height(),
                mIntegralTitlePaint);
    }

    /**
     * The radius is taken in pixels. The circle fill colour is left unchanged.
     */
    public void setTitleText(String  text, int textColor,int circleRadius) {
        mTitleText = text;
        mTitleTextColor = textColor;
        mCircleRadius = circleRadius;
        // The paints are rebuilt before invalidate so the new colour and measured bounds are ready
        // for the next draw.
        initPaint();
        invalidate();
    }
    /**
     * The drawable becomes the View background, painted under onDraw's circle. Below JELLY_BEAN
     * (API 16) the drawable is not applied.
     */
    public void setCircleBackground(Drawable drawable) {
        initPaint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        }
    }
}
