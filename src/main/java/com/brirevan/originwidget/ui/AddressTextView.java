/*
 * Text view whose setTextColor fades from the last requested colour to the new one over 300 ms
 * instead of switching at once. currentTextColor holds the target colour, not the one on screen.
 * It starts at 0, so the first call fades in from fully transparent.
 */
package com.brirevan.originwidget.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AddressTextView extends AppCompatTextView {
  private int currentTextColor;
  private ValueAnimator valueAnimator;

  public AddressTextView(Context context) {
    super(context);
    init();
  }

  public AddressTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AddressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {

  }

  @Override
  public void setTextColor(int color) {
    // A repeat of the current target is ignored, even while an animation toward it is still
    // running.
    if (currentTextColor == color) {
      return;
    }
    if (valueAnimator != null) {
      // Cancelling fires the old animator's cancel listener, which snaps to currentTextColor; that
      // still holds the old target here, so the new fade starts from exactly that colour.
      valueAnimator.cancel();
      valueAnimator = null;
    }
    valueAnimator = ValueAnimator.ofArgb(currentTextColor, color)
        .setDuration(300);
    currentTextColor = color;
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int c = (int) animation.getAnimatedValue();
        AddressTextView.super.setTextColor(c);
      }
    });
    valueAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationCancel(Animator animation) {
        // 动画被取消时直接设置目标颜色，避免颜色停在中间值
        super.onAnimationCancel(animation);
        AddressTextView.super.setTextColor(currentTextColor);
      }
    });
    valueAnimator.start();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (valueAnimator != null && valueAnimator.isRunning()) {
      valueAnimator.cancel();
      valueAnimator = null;
    }
  }
}
