/*
 * Animates a displayed number from a start value up to a target and draws it like
 * HeaderNumberView. The chained withNumber calls set the target, reset the start to 0 and choose
 * integer or float mode. setDuration sets the length in milliseconds. start() then runs a
 * ValueAnimator for the chosen mode. On each frame the value is formatted and passed to
 * setIntegralText, which rebuilds the paint, scales and measures the text and invalidates the
 * view. On the final frame the state returns to STOPPED and the end listener fires. The RUNNING
 * state makes start() ignore calls while an animation is in progress.
 */
package com.brirevan.widget.phone.stickyHeaderList.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.stickyHeaderList.interfaces.HeaderRollNumberInterface;
import com.brirevan.widget.phone.stickyHeaderList.util.DecimalFormatUtil;

/**
 * 可设置播放动画时长(默认1500毫秒)，支持整数与小数两种滚动方式，提供结束回调监听
 */
public class HeaderRollNumberView extends View implements HeaderRollNumberInterface {

    /**********初始自定义属性**START************/
    private Context mContext;
    private String mIntegralText;//中间数值
    private float mIntegralTextSize;//中间数值大小
    private int mIntegralTextColor;//中间数值颜色
    private int mIntegralTextStyle;//中间数值字体风格
    private Paint mIntegralTextPaint;
    private Rect mIntegralTextBounds;
    /**********初始自定义属性**END************/

    private float number;//目标数值
    private float fromNumber;//起始数值
    private long duration = 1500;//时间间隔
    /**
     * This only matters in float mode. Only the two-argument withNumber sets it, and the value
     * carries over to later runs.
     */
    private boolean useGrouping =true;//是否数字显示",##0.00"
    private static final int STOPPED = 0;// 开始状态，停止阶段
    private static final int RUNNING = 1;// 运行阶段
    private int mPlayingState = STOPPED;// 记录运行状态

    private static final int INT_NUMBER_TYPE = 0x01;
    private static final int FLOAT_NUMBER_TYPE = 0x02;
    /**
     * The last withNumber overload called decides this, and start() reads it to choose runInt or
     * runFloat.
     */
    private int numberType = FLOAT_NUMBER_TYPE;// 标记加载数字样式

    private EndListener mEndListener = null;

    public HeaderRollNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setCustomAttributes(attrs);
    }

    public HeaderRollNumberView(Context context) {
        this(context, null);
    }

    public HeaderRollNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //设置自定义属性
    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.rollNumView);
        //中心标题
        mIntegralText = typedArray.getString(R.styleable.rollNumView_integralText);
        mIntegralTextSize = typedArray.getDimensionPixelSize(R.styleable.rollNumView_integralTextSize, 0);
        mIntegralTextColor = typedArray.getColor(R.styleable.rollNumView_integralTextColor, Color.TRANSPARENT);
        mIntegralTextStyle = typedArray.getInteger(R.styleable.rollNumView_integralTextStyle, 0);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        //文字画笔
        mIntegralTextPaint = new Paint();
        mIntegralTextPaint.setStrokeWidth(3);
        mIntegralTextPaint.setTextAlign(Paint.Align.LEFT);//左对齐
        mIntegralTextPaint.setColor(mIntegralTextColor);//字体颜色
        mIntegralTextPaint.setTextSize(mIntegralTextSize);//字体大小
        mIntegralTextPaint.setTypeface(Typeface.defaultFromStyle(mIntegralTextStyle));//字体风格
        mIntegralTextBounds = new Rect();
        if (mIntegralText != null) {
            mIntegralTextPaint.getTextBounds(mIntegralText, 0, mIntegralText.length(), mIntegralTextBounds);//得到字体长宽

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        if (mIntegralText == null) {
            return;
        }
        canvas.drawText(mIntegralText,
                getMeasuredWidth() / 2 - mIntegralTextBounds.width() / 1.9f,
                getMeasuredHeight() / 2 + mIntegralTextBounds.height(), mIntegralTextPaint);
    }

    /**
     * 设置标题数字
     * @param integralText
     * @param integralTextColor
     */
    public void setIntegralText(String integralText, int integralTextColor) {
        // initPaint rebuilds the paint at the XML base size, so every call starts unshrunk. That
        // is why no else branch is needed to restore the size.
        mIntegralTextColor = integralTextColor;
        initPaint();
        // A null text still applies the new colour to the paint, but it keeps the old text and
        // skips invalidate.
        if(integralText==null)
            return;
        mIntegralText =integralText;
        if(mIntegralText.length()>4){
            mIntegralTextPaint.setTextSize(mIntegralTextSize*4.0f/mIntegralText.length());
        }
        mIntegralTextPaint.getTextBounds(mIntegralText, 0, mIntegralText.length(), mIntegralTextBounds);
        invalidate();
    }

    /**
     * 开始动画展示
     */
    @Override
    public void start() {
        // 只有当前在停止状态下，才能再次启动
        if (!isRunning()) {
            // The state is set before the animator starts and stays RUNNING until the final update
            // frame resets it.
            mPlayingState = RUNNING;
            if (numberType == INT_NUMBER_TYPE)
                runInt();
            else
                runFloat();
        }
    }

    @Override
    public HeaderRollNumberView withNumber(float number) {
        this.number = number;
        this.numberType = FLOAT_NUMBER_TYPE;
        // Every withNumber overload resets the start to 0, so each run counts up from zero.
        this.fromNumber = 0;
        return this;
    }

    @Override
    public HeaderRollNumberView withNumber(float number, boolean useGrouping) {
        this.number = number; 
        this.useGrouping = useGrouping;
        this.numberType = FLOAT_NUMBER_TYPE;
        this.fromNumber = 0;
        return this;
    }
    @Override
    public HeaderRollNumberView withNumber(long number) {
        // The long is widened to float here, and runInt later narrows it to int. Values beyond the
        // int range saturate at the int limits in that cast.
        this.number = number;
        this.numberType = INT_NUMBER_TYPE;
        this.fromNumber = 0;
        return this;
    }

    @Override
    public HeaderRollNumberView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        this.mEndListener = callback;
    }

    public boolean isRunning() {
        return (mPlayingState == RUNNING);
    }

    private void runFloat() {
        // The animator interpolates the float value from fromNumber to number over duration
        // milliseconds.
        ValueAnimator animator = ValueAnimator.ofFloat(fromNumber, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(useGrouping){
                    // The animated value goes through toString and Double.parseDouble before
                    // formatting. With grouping, 1234.5 shows as "1,234.50".
                    setIntegralText("" + DecimalFormatUtil.format(",##0.00").format(Double.parseDouble(animation.getAnimatedValue().toString())), mIntegralTextColor);
                    // When the animated value's string equals the target's, the exact target is
                    // written again. For example, a target of 99.5 becomes "99.50".
                    if ((animation.getAnimatedValue().toString()).equalsIgnoreCase("" + number)) {
                        setIntegralText(DecimalFormatUtil.format(",##0.00").format(Double.parseDouble("" + number)), mIntegralTextColor);
                    }
                }else{
                    // Without grouping, 1234.5 shows as "1234.50".
                    setIntegralText("" + DecimalFormatUtil.format("##0.00").format(Double.parseDouble((animation.getAnimatedValue()).toString())), mIntegralTextColor);
                    if ((animation.getAnimatedValue().toString()).equalsIgnoreCase("" + number)) {
                        setIntegralText(DecimalFormatUtil.format("##0.00").format(Double.parseDouble("" + number)), mIntegralTextColor);
                    }
                }
        
                // The fraction reaches 1 only on the last frame. By then the final text is already
                // set, so the listener sees the finished value.
                if (animation.getAnimatedFraction() >= 1) {
                    mPlayingState = STOPPED;
                    if (mEndListener != null) {
                        mEndListener.onEndFinish();
                    }
                }
            }
        });
        animator.start();
    }

    private void runInt() {
        // Both ends are truncated to int, so 12.9 animates to 12.
        ValueAnimator animator = ValueAnimator.ofInt((int) fromNumber, (int) number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // An Integer prints without grouping separators, for example "1500".
                setIntegralText(animation.getAnimatedValue().toString(), mIntegralTextColor);
                if (animation.getAnimatedFraction() >= 1) {
                    mPlayingState = STOPPED;
                    if (mEndListener != null) {
                        mEndListener.onEndFinish();
                    }
                }
            }
        });
        animator.start();
    }
    
}
