/*
 * Draws a rounded-rectangle background whose fill colour fades between the two AddressState
 * colours. init paints the NORMAL colour. setState starts a 350 ms ARGB animator from the old
 * state's colour to the new one, and onAnimationUpdate stores each frame in color and redraws. The
 * top-left corner is drawn square over the rounded shape. The animator is ended when a new state
 * arrives and when the view leaves its window.
 */
package com.brirevan.originwidget.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import com.brirevan.originwidget.R;
import com.brirevan.widget.utils.util.DimenUtil;

/**
 * 地址背景
 **/
@RemoteViews.RemoteView
public class AddressBackgroundView extends View implements ValueAnimator.AnimatorUpdateListener {
  /**
   * Stays WHITE until the first animation frame, so onDraw keeps the NORMAL colour set in init; a
   * frame value equal to WHITE likewise leaves the paint as it was.
   */
  private int color = Color.WHITE;
  private float cornerRadius;
  private ValueAnimator valueAnimator;
  private Paint paint;
  private AddressState currentState;

  public AddressBackgroundView(Context context) {
    super(context);
    init();
  }

  public AddressBackgroundView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AddressBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public AddressBackgroundView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (color != Color.WHITE) {
      paint.setColor(color);
    }
    canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius,
        paint);
    // Fills a cornerRadius-sized square at the origin over the rounded top-left corner, so only
    // the other three corners stay rounded.
    canvas.drawRect(0, 0, cornerRadius, cornerRadius, paint);
  }

  private void init() {
    currentState = AddressState.NORMAL;
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(currentState.getColor(getContext()));
    // 8 dp in pixels, used both as the corner radius and as the size of the square corner patch.
    cornerRadius = DimenUtil.dp2Px(getContext(), 8.0f);
  }

  public void setState(AddressState state) {

    if (currentState == state) {
      return;
    }
    // Ending a running animator jumps it to its end colour first; the new animation then starts
    // from the old state's colour, not from whatever colour was on screen.
    releaseAnimation();
    int fromColor = currentState.getColor(getContext());
    int toColor = state.getColor(getContext());
    currentState = state;
    valueAnimator = ValueAnimator.ofArgb(fromColor, toColor)
        .setDuration(350);
    valueAnimator.addUpdateListener(this);

    valueAnimator.start();
  }

  public AddressState getCurrentState() {
    return currentState;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    color = (int) animation.getAnimatedValue();
    invalidate();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    releaseAnimation();
  }

  private void releaseAnimation() {
    // A finished animator stays in the field; only a running one is ended and cleared.
    if (valueAnimator != null && valueAnimator.isRunning()) {
      valueAnimator.end();
      valueAnimator = null;
    }
  }

  public enum AddressState {
    /**
     * 安全状态
     */
    NORMAL {
      @Override
      public int getColor(Context context) {
        return context.getColor(R.color.address_normal_color);
      }
    },
    /**
     * 危险状态
     */
    DANGEROUS {
      @Override
      public int getColor(Context context) {
        return context.getColor(R.color.dangerous_color);
      }
    };

    public abstract int getColor(Context context);
  }
}
