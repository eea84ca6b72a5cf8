/*
 * Draws a pull-to-refresh header, a circle with a coloured arc or a tick, from the PtrUIHandler
 * callbacks of PtrFrameLayout. mState chooses what onDraw paints. While pulling,
 * onUIPositionChange feeds mPercent and the arc grows. onUIRefreshBegin starts an endless animator
 * that turns a quarter arc through mRotation. onUIRefreshComplete stops it and shows the tick, and
 * onUIReset returns to the pull state. Each callback that changes the picture calls invalidate so
 * onDraw repaints.
 */
package com.brirevan.widget.common.ptrrefresh.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.utils.util.DimenUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头部：下拉时圆弧随下拉进度增长，刷新中圆弧旋转，刷新完成后显示对勾
 */
public class NewSuccRefreshHeader extends View implements PtrUIHandler {

    private static final String TAG = "NewSuccRefreshHeader";
    private static final int STATE_PULL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_SUCCESS = 2;

    /**
     * One paint is shared by the track, arc and tick, so onDraw sets its colour before each shape.
     * The constructor gives it stroke style, a round cap and a 2dp width.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final Path mTickPath = new Path();
    // 圆弧颜色，圆环底色，对勾颜色
    private int mLoadingColor = Color.GRAY;
    private int mTrackColor = Color.LTGRAY;
    private int mSuccessColor = Color.DKGRAY;
    private int mState = STATE_PULL;
    /**
     * Pull progress toward the refresh line, 0 to 1.
     */
    private float mPercent;
    /**
     * Start-angle offset in degrees, 0 to 360, written by the loading animator. onUIReset does not
     * clear it, so the next pull arc starts where the spin stopped.
     */
    private float mRotation;
    private ValueAnimator mLoadingAnimator;

    public NewSuccRefreshHeader(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(DimenUtil.dp2Px(context, 2));
    }

    /**
     * @param loadingColor 圆弧颜色
     * @param trackColor   圆环底色
     * @param successColor 完成对勾颜色
     */
    public void setColors(int loadingColor, int trackColor, int successColor) {
        mLoadingColor = loadingColor;
        mTrackColor = trackColor;
        mSuccessColor = successColor;
        invalidate();
    }

    /**
     * 结束正在播放的动画
     */
    public void endTransition() {
        // Cancelling and nulling the animator lets each state change start with none running, so
        // two spinners never turn at once.
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        endTransition();
        mState = STATE_PULL;
        mPercent = 0;
        invalidate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mState = STATE_PULL;
        invalidate();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        LogUtil.d(TAG, "onUIRefreshBegin");
        endTransition();
        mState = STATE_LOADING;
        // One full turn per second at constant speed, repeated with no end; only endTransition
        // stops it.
        mLoadingAnimator = ValueAnimator.ofFloat(0, 360);
        mLoadingAnimator.setDuration(1000);
        mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mLoadingAnimator.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        LogUtil.d(TAG, "onUIRefreshComplete");
        endTransition();
        mState = STATE_SUCCESS;
        invalidate();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (mState == STATE_PULL) {
            // Only the pull state follows the finger; during loading or success the position is
            // ignored. The value is capped at 1, so a pull past the refresh line still draws just
            // a full circle: 1.4 gives 360 degrees.
            mPercent = Math.min(1f, ptrIndicator.getCurrentPercent());
            invalidate();
        }
    }

    /**
     * Without an exact height the header is 46dp high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 46dp unless the parent gives an exact size or an upper limit below 46dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(DimenUtil.dp2Px(getContext(), 46), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is a quarter of the shorter side: a 1080x138 view gives 34.5px, centred at
        // 540,69.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(mTrackColor);
        canvas.drawCircle(cx, cy, radius, mPaint);
        if (mState == STATE_SUCCESS) {
            mTickPath.reset();
            mTickPath.moveTo(cx - radius / 2, cy);
            mTickPath.lineTo(cx - radius / 8, cy + radius / 3);
            mTickPath.lineTo(cx + radius / 2, cy - radius / 3);
            mPaint.setColor(mSuccessColor);
            canvas.drawPath(mTickPath, mPaint);
        } else {
            mPaint.setColor(mLoadingColor);
            // A quarter arc turns while loading; while pulling the arc grows with the pull.
            float sweep = mState == STATE_LOADING ? 90 : 360 * mPercent;
            // Minus 90 moves the start to twelve o'clock. With mRotation 0 and mPercent 0.5 the
            // arc runs 180 degrees clockwise, from the top down to the bottom.
            canvas.drawArc(mArcRect, mRotation - 90, sweep, false, mPaint);
        }
    }
}
