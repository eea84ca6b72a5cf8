/*
 * Draws a progress ring for a home-screen widget. The ring has three parts: short tick marks
 * around the edge while progress is below 90%, an arc that starts at the top and is sized by the
 * progress fraction, and a percentage label that sits at the arc's end. Progress is held as one
 * fraction in currentProgress. setProgress writes it directly, while setProgressWithAnim runs a
 * ValueAnimator whose frames write it and invalidate. parseAttrs must run before init, which
 * copies the parsed sizes and colors into the paints. onSizeChanged must allocate rectF before
 * onDraw can use it. The host's state callback can end a running animation, and one state value
 * stops later changes from animating.
 */
package com.brirevan.originwidget.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RemoteViews;

import com.evmerel.widget.common.IVivoWidgetBase;
import com.brirevan.log.LogUtil;
import com.brirevan.widget.utils.util.DimenUtil;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 圆形进度条
 *
 */
@RemoteViews.RemoteView
public class CircleProgressView extends View implements IVivoWidgetBase {

    private static final String TAG = TagUtil.getTag("CircleProgressView");

    /**
     * Bounds in seconds for setProgressWithAnim. A full 0-to-100 jump takes 1.5 s, and the
     * smallest change that still animates (just over 3 points) takes about 0.24 s.
     */
    private static final float animationMaxInternalTime = 1.5f;//动画的最大时间
    private static final float animationMinInternalTime = 0.2f;//动画的最小时间

    /**
     * Progress as a fraction, where 0.3 means 30%. The setters divide an integer percent by 100 to
     * fill it, and every drawing step reads it.
     */
    private float currentProgress = .3f;

    private ValueAnimator valueAnimator;

    /**
     * Read in parseAttrs and copied into the paints by init, so changing these fields afterwards
     * does not reach the paints.
     */
    private int progressBarColor;
    private int hairlineColor;
    // progressPaint to draw the ring
    private Paint progressPaint;
    private Paint hairlinePaint;
    private TextPaint textPaint;
    private Paint subTextPaint;
    /**
     * Pixel values. Attribute values pass through getDimension, which converts to pixels, while
     * these initializers are used as raw pixels.
     */
    private float progressPaintStrokeWidth = 50f;
    private float hairlinePaintStrokeWidth = 3f;
    private float hairlineLength = 30f;
    private float textSize = 16f;

    //view state
    private int widgetState = 10;
    /**
     * Angle between neighboring ticks. 360 / 5 gives 72 ticks around the ring.
     */
    private float degree = 5;

    private float subTextSize = 14;

    /**
     * Set to 100dp in pixels by init and used by onMeasure when the parent does not fix a size.
     * They stay 0 in edit mode because init returns first.
     */
    private int defaultHeight;
    private int defaultWidth;

    public CircleProgressView(Context context) {
        super(context);
        parseAttrs(null);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(attrs);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(attrs);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttrs(attrs);
        init();
    }

    /**
     * Starts at 0, which equals View.VISIBLE, so the percentage label shows unless the attribute
     * or the setter chooses another value.
     */
    private int textVisibility;

    /**
     * Fills progress, size, stroke, visibility and color fields from XML attributes, using the
     * current field values as fallbacks. Without attributes, only the two colors are resolved from
     * resources. The TypedArray is recycled once everything is read.
     */
    private void parseAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, 0);
            currentProgress = typedArray
                .getFloat(R.styleable.CircleProgressView_progress_progress, currentProgress);
            hairlineLength = typedArray
                .getDimension(R.styleable.CircleProgressView_progress_hairline_length,
                    hairlineLength);
            textSize = typedArray
                .getDimension(R.styleable.CircleProgressView_progress_text_size, subTextSize);
            subTextSize = typedArray
                .getDimension(R.styleable.CircleProgressView_progress_sub_text_size, textSize);
            // The stroke width is copied into progressPaint in init() (later by its setter), so it
            // must be read before init() runs.
            progressPaintStrokeWidth = typedArray
                .getDimension(R.styleable.CircleProgressView_progress_bar_strokeWidth,
                    progressPaintStrokeWidth);
            textVisibility = typedArray
                .getInt(R.styleable.CircleProgressView_progress_bar_textVisibility,
                    textVisibility);
            progressBarColor = typedArray
                    .getColor(R.styleable.CircleProgressView_progress_bar_progressColor,
                            getColor(R.color.progress_color));
            hairlineColor = typedArray
                    .getColor(R.styleable.CircleProgressView_progress_bar_hairlineColor,
                            getColor(R.color.hairline_color));
            typedArray.recycle();
        } else {
            progressBarColor = getColor(R.color.progress_color);
            hairlineColor = getColor(R.color.hairline_color);
        }
    }

    /**
     * init data of view
     */
    private void init() {
        // The layout preview gets no paints, so onDraw and the stroke setter skip them there.
        if (isInEditMode()) {
            return;
        }
        // Fallback size for onMeasure: 100dp converted to pixels.
        defaultHeight = defaultWidth = DimenUtil.dp2Px(getContext(), 100);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressPaintStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressBarColor);

        //hairline paint
        hairlinePaint = new Paint(progressPaint);
        hairlinePaint.setStrokeWidth(hairlinePaintStrokeWidth);
        hairlinePaint.setColor(hairlineColor);
        progressPaint.setAntiAlias(true);

        //text paint
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(getColor(R.color.white));

        // Copied before textPaint gets the medium typeface, so the % sign keeps the default
        // typeface while the number uses the medium one.
        subTextPaint = new Paint(textPaint);
        subTextPaint.setTextSize(subTextSize);

        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    /**
     * Resolves a color resource against the current theme.
     */
    public int getColor(int res) {
        return getResources().getColor(res, getContext().getTheme());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each axis is handled on its own. An exact size is kept. AT_MOST (wrap_content) takes the
        // 100dp default whatever limit is offered. UNSPECIFIED takes the larger of the default and
        // the passed size. setMeasuredDimension replaces whatever the super call measured.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            // 精确值和match_parent
            width = width;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // wrap_content
            width = defaultWidth;
        } else {
            // UNSPECIFIED
            width = Math.max(defaultWidth, width);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            // 精确值和match_parent
            height = height;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // wrap_content
            height = defaultHeight;
        } else {
            // UNSPECIFIED
            height = Math.max(defaultHeight, height);
        }

        setMeasuredDimension(width, height);
    }

    private RectF rectF;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, "onAttachedToWindow: ");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Allocates the rect that onDraw reuses. onDraw overwrites its bounds on every frame, so
        // only its existence matters here, and a size change must have happened before the first
        // draw.
        rectF = new RectF(getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }

        // Ticks appear from 0 up to just under 90%. At 0.9 or more, only the arc and the label are
        // drawn.
        if (this.currentProgress >= 0 && this.currentProgress < 0.9) {
            canvas.save();
            //tick marks around the ring
            int laps = (int) (360 / degree);
            // Each pass draws one vertical tick at the top center, from half the tick stroke below
            // the edge down to y = hairlineLength. It then rotates the canvas by degree around the
            // center. save/restore undoes the accumulated rotation before the arc is drawn.
            for (int i = 0; i < laps; i++) {
                canvas.drawLine(getCenterX(), hairlinePaintStrokeWidth / 2,
                        getCenterX(), hairlineLength, hairlinePaint);
                canvas.rotate(degree, getCenterX(), getCenterY());
            }
            canvas.restore();
        }
        // Insets the oval by half the stroke on each side so the stroke's outer edge meets the
        // view bounds. With a 50 px stroke on a 300 px view, the oval spans 25 to 275.
        rectF.set(0 + progressPaintStrokeWidth / 2, 0 + progressPaintStrokeWidth / 2,
            getWidth() - progressPaintStrokeWidth / 2,
            getHeight() - progressPaintStrokeWidth / 2);

        //arc
        int progressPercent = (int) (currentProgress * 100);
        // A start angle of -90 degrees places the arc's start at 12 o'clock, and the positive
        // sweep runs clockwise. Below 1% no arc is drawn: for example, 0.005 truncates to 0.
        if (progressPercent >= 1) {
            canvas.drawArc(rectF, -90, currentProgress * 360, false, progressPaint);
        }

        // Radius of the stroke's center line, taken from the width only, so the label lands on the
        // ring when the view is square.
        float textRadius = (getWidth() - progressPaintStrokeWidth) / 2;
        if (textRadius <= 0) {
            LogUtil.i(TAG, "onDraw: The progress bar is too wide");
            return;
        }
        if(textVisibility != View.VISIBLE){
            return;
        }
        progressPercent = (int) (currentProgress * 100);
        if (progressPercent >= 1) {//Above 1% show
            //Draw a point on the circumference to display the percentage of the progress bar
            float textX =
                (float) (getCenterX() + textRadius * Math.sin(Math.toRadians(currentProgress * 360)));
            // The angle is measured clockwise from 12 o'clock, so x adds the sine and y subtracts
            // the cosine. At 0.25 the angle is 90 degrees, which gives x = centerX + textRadius
            // and y = centerY.
            float textY = (float) (getCenterY() - textRadius * Math
                .cos(Math.toRadians(currentProgress * 360)));
            String progress = String.valueOf(progressPercent);

            float textWidth = textPaint.measureText(progress);
            Paint.FontMetrics textFontMetrics = textPaint.getFontMetrics();
            // Moves the baseline so the middle of the text, half of descent minus ascent, sits on
            // the ring point rather than the baseline.
            textY += (textFontMetrics.descent - textFontMetrics.ascent) / 2 - textFontMetrics.descent;

            // Centers the number horizontally on the point. The % sign is then drawn just to its
            // right, so the pair as a whole sits slightly right of the point.
            textX -= textWidth / 2;

            canvas.drawText(progress, textX, textY, textPaint);
            canvas.drawText("%", textX + textWidth, textY, subTextPaint);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow: ");
        // Stops a running animation so it no longer invalidates a detached view. Cancelling also
        // fires the cancel listener, which releases the animator.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    private float getCenterY() {
        return 1f * (getHeight()) / 2;
    }

    private float getCenterX() {
        return 1f * (getWidth()) / 2;
    }

    public void setProgressBarTextVisibility(@Visibility int textVisibility) {
        this.textVisibility = textVisibility;
        invalidate();
    }

    public void setProgressWithAnim(int progress) {

        // Cancelling fires onAnimationCancel, which already clears the field; the null check in
        // releaseAnimation lets the second call pass. fromProgress then reads the value the
        // cancelled animation had reached, so the new animation continues from the position shown
        // on screen.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            releaseAnimation();
        }

        float fromProgress = this.currentProgress;
        float toProgress = 1f * progress / 100;

        float diff = Math.abs(fromProgress - toProgress);
        // A change of 3 points or less (for example 30 to 32), and any change while widgetState is
        // 11, skips the animation and draws the target at once.
        if (diff <= 0.03 || widgetState == 11) {
            setProgress(progress);
            return;
        }
        //f(x) = 0.2+1.3*x (x<=1);
        float duration = (animationMinInternalTime
                + (animationMaxInternalTime - animationMinInternalTime) * diff);
        // A jump from 20 to 70 gives diff 0.5, so the duration is 0.2 + 1.3 * 0.5 = 0.85 s, passed
        // on as 850 ms.
        valueAnimator = new ValueAnimator();
        valueAnimator.setDuration((long) (duration * 1000));
        valueAnimator.setFloatValues(fromProgress, toProgress);
        // Starts fast and slows as it nears the target.
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();
                // Each frame writes the animated fraction and invalidates, without touching the
                // animator.
                setInnerProgress(progress);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Both end and cancel drop the animator reference. After cancel, ValueAnimator
                // also calls onAnimationEnd, and the null check lets that second release pass.
                releaseAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                releaseAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Removes the update listeners so no further frame writes progress, then forgets the animator.
     * The null check allows repeated calls.
     */
    private void releaseAnimation() {
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator = null;
        }
    }

    private void setInnerProgress(float progress) {
        this.currentProgress = progress;
        invalidate();
    }

    /**
     * Turns a percent into the fraction, so 45 becomes 0.45. A running animation is not stopped
     * here, so its next frame writes its own value again.
     */
    public void setProgress(int progress) {
        this.currentProgress = 1f * progress / 100;
        invalidate();
    }

    /**
     * 设置进度条宽度
     */
    public void setProgressBarStrokeWidth(int progressBarStrokeWidth) {
        // The arc stroke, its inset and the label radius all follow the new width.
        this.progressPaintStrokeWidth = progressBarStrokeWidth;
        if (progressPaint != null) {
            progressPaint.setStrokeWidth(progressBarStrokeWidth);
        }
        invalidate();
    }

    /**
     * 设置计量器长度
     * @param hairlineLength 计量器长度
     */
    public void setHairlineLength(int hairlineLength) {
        // Each tick runs from half its stroke width below the top edge down to this y value. The
        // next draw uses the new value.
        this.hairlineLength = hairlineLength;
        invalidate();
    }

    @Override
    public String getWidgetDeepShortcutsData() {
        // No shortcut data is offered to the host.
        return null;
    }

    @Override
    public void onWidgetStateChange(int state, Bundle bundle) {
        LogUtil
            .i(TAG, "onWidgetStateChange: " + state + bundle);
        // Kept for setProgressWithAnim. Entering state 11 also ends a running animation at once,
        // which jumps progress to its target and fires the end listener.
        widgetState = state;
        if (widgetState == 11 && valueAnimator != null) {
            valueAnimator.end();
        }
    }

    @Override
    public void updateWidgetId(int i) {

    }

    @Override
    public void onWidgetColorChange(String s, Bundle bundle) {

    }

    /**
     * Marker kept only in source. It lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {

    }
}
