/*
 * Draws a battery outline with a rounded nub on the right and a fill bar whose length and colour
 * follow a level from 0 to 100. onMeasure lays out the frame and nub rectangles from the measured
 * size and dimension resources. setCurrentLevel clamps the level, turns it into a bar length and
 * picks the colour, and onDraw paints the frame and then the bar. setCurrentLevelWithAnimation
 * passes each level through setCurrentLevel, frame by frame, over 500 ms.
 */
package com.brirevan.originwidget.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import com.brirevan.originwidget.R;

/**
 * 电池视图，level 范围为 0 - 100，根据电量和在线状态显示不同颜色。
 */
@RemoteViews.RemoteView
public class BatteryView extends View {
  /** 电池能够显示 level 的最大值 */
  public static final int MAX_LEVEL = 100;
  /** 无法取到电量 ，默认显示的值。 */
  public static final int DEFAULT_LEVEL = 40;
  /** 低电量的临界值，当电量小于等于这个值时，就显示在低电量 */
  public static final int LOW_POWER_LEVEL = 10;

  /**
   * Shared by the nub, which is filled, and the outline, which is stroked; drawFrame switches its
   * style before each.
   */
  private Paint framePaint;

  /** 线宽 */
  private float lineWidth;
  /** 外层边框的圆角大小 */
  private float frameCorner;
  /** 电池正枢的圆角大小，因为尖头部分没有圆角，所以需要专门画 */
  private float positiveCorner;
  /** 底部层的圆角大小 */
  private float levelCorner;
  /** 电池正极的宽度 */
  private float positiveWidth;
  /** 电池正极的高度 */
  private float positiveHeight;
  /** 电池边框与内层/ 内层与底部层的padding */
  private float innerPadding;
  /** 当前的电池level 值 */
  private int currentLevel = MAX_LEVEL;
  /** 当前的电池level 值的最大宽度 */
  private float levelMaxLength;
  private Paint levelPaint;
  /** 绘制电池正级的路径 */
  private Path positivePath;
  private RectF levelRect;
  /** 外层边框的矩形大小 */
  private RectF frameRectF;
  /** 正级所在的矩形范围 */
  private RectF framePositiveRect;
  private int viewHeight;
  /** 画电量所用的View 的留白 */
  private float levelLeft;
  /** 当前的level 显示的实际长度 */
  private float levelLength;
  /** 画布的抗锯齿过滤，保证画 圆滑 */
  private DrawFilter drawFilter;
  /** 外框的颜色 */
  private int frameColor;
  /** 在线的颜色 */
  private int onlineColor;
  /** 离线的颜色 */
  private int offlineColor;
  private int lowerPowerColor;

  private ValueAnimator valueAnimator;

  public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public BatteryView(Context context) {
    this(context, null);
  }

  public BatteryView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initView() {
    //低电量颜色
    lowerPowerColor = Color.parseColor("#FFF84243");
    // 在线的颜色
    onlineColor = Color.parseColor("#ff00da7c");
    //离线的颜色
    offlineColor = Color.parseColor("#FF555555");
    // 外框的颜色
    frameColor = Color.parseColor("#555555");
    // Adds the anti-alias and bitmap-filter flags to every paint used on the canvas and clears
    // none.
    drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    //外框的圆角大小
    frameCorner = getResources().getDimensionPixelOffset(R.dimen.dimen_main_battery_view_frame_corner);
    // 正枢的圆角大小
    positiveCorner = getResources()
        .getDimensionPixelOffset(R.dimen.dimen_main_battery_view_positive_conner);
    // level 的圆角大小
    levelCorner = getResources().getDimensionPixelOffset(R.dimen.dimen_main_battery_view_level_conner);

    // 线宽
    lineWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_main_battery_view_line);
    // 正级的宽度
    positiveWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_main_battery_view_positive_width);
    // 正级的高度
    positiveHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_main_battery_view_positive_height);
    // 内部的间隔
    innerPadding = getResources().getDimensionPixelOffset(R.dimen.dimen_main_battery_view_inner_padding);

    framePaint = new Paint();
    framePaint.setAntiAlias(true);
    framePaint.setColor(frameColor);
    framePaint.setStrokeWidth(lineWidth);
    frameRectF = new RectF();
    framePositiveRect = new RectF();
    levelRect = new RectF();
    positivePath = new Path();

    levelPaint = new Paint();
    framePaint.setAntiAlias(true);
    levelPaint.setColor(onlineColor);

    // The bar's full length comes from a fixed dimension, not from the measured width, so it has
    // to fit inside the frame at the view's size.
    levelMaxLength = getResources().getDimensionPixelOffset(R.dimen.dimen_main_battery_view_level_max);
    // Full length, matching the initial level of MAX_LEVEL.
    levelLength = levelMaxLength * MAX_LEVEL / MAX_LEVEL;
  }

  /**
   * 设置当前的电池电量
   *
   * @param level 当前的电量
   * @param isOnline 是否在线
   */
  public void setCurrentLevel(int level, boolean isOnline) {
    // Out-of-range levels are clamped, for example 130 becomes 100 and -5 becomes 0.
    if (level < 0) {
      level = 0;
    }
    if (level > MAX_LEVEL) {
      level = MAX_LEVEL;
    }
    // levelMaxLength is a float, so this is float arithmetic: with a 40 px maximum, level 25 gives
    // 40 * 25 / 100 = 10 px.
    levelLength = levelMaxLength * level / MAX_LEVEL;
    currentLevel = level;
    // 离线时，不区分电量级别
    if (!isOnline) {
      // 对于离线的，要设置的电池颜色
      setOfflineModel();
      return;
    }
    // Offline returned above, so the level sets the colour only when online: 10 takes the
    // low-power colour and 11 the online colour.
    if (level <= LOW_POWER_LEVEL) {
      // 小于等于低电量界限，那么mode 就要变为低电量的模式。
      setLowerPower();
      return;
    }
    if (level > LOW_POWER_LEVEL) {
      // 大于低电量界限，显示在线颜色
      setOnlineModel();
    }
  }

  /**
   * 根据动画改变电池的level
   */
  public void setCurrentLevelWithAnimation(int level, final boolean isOnline) {
    releaseLastAnimator();

    // Animates from the last applied level, which after a cancelled animation is its last frame's
    // value; each frame is clamped again and may change colour as it crosses the low-power
    // threshold.
    valueAnimator = ValueAnimator.ofInt(currentLevel, level).setDuration(500);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int animValue = (int) animation.getAnimatedValue();
        setCurrentLevel(animValue, isOnline);
      }
    });
    valueAnimator.start();
  }

  private void releaseLastAnimator() {
    // Only a running animator is cancelled and cleared.
    if (valueAnimator != null && valueAnimator.isRunning()) {
      valueAnimator.cancel();
      valueAnimator = null;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Any exception from cancelling is ignored here.
    try {
      releaseLastAnimator();
    } catch (Exception e) {
    }

  }

  private void setOnlineModel() {
    levelPaint.setColor(onlineColor);
    // postInvalidate schedules a redraw and may be called off the UI thread.
    postInvalidate();
  }

  /**
   * 将电池模式，设置为不在线模式
   */
  private void setOfflineModel() {
    levelPaint.setColor(offlineColor);
    postInvalidate();
  }

  /**
   * 将电池模式，设置为低电量模式
   */
  private void setLowerPower() {
    levelPaint.setColor(lowerPowerColor);
    postInvalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    int center = viewHeight / 2;
    // Frame edges are inset by half the stroke width so the stroke, centred on them, stays inside
    // the view.
    frameRectF.left = lineWidth / 2;
    frameRectF.top = lineWidth / 2;
    // 因为正级需要一块地方，因此需要这里再 减去一次正级的宽度。
    frameRectF.right = widthSize - lineWidth / 2 - positiveWidth;
    frameRectF.bottom = viewHeight - lineWidth / 2;

    // The nub takes the last positiveWidth pixels and is centred vertically: height 20 and
    // positiveHeight 8 give top 6 and bottom 14.
    framePositiveRect.left = widthSize - positiveWidth;
    framePositiveRect.top = center - positiveHeight / 2;
    framePositiveRect.right = widthSize;
    framePositiveRect.bottom = center + positiveHeight / 2;

    // The bar starts inside the full stroke plus padding; drawLevel uses the same inset for its
    // top and bottom.
    levelLeft = lineWidth + innerPadding;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.setDrawFilter(drawFilter);

    // 画外框
    drawFrame(canvas);
    // 画 level 级别
    drawLevel(canvas);
  }

  /**
   * 画电池边框
   */
  private void drawFrame(Canvas canvas) {
    // 画正枢
    framePaint.setStyle(Paint.Style.FILL);
    positivePath.reset();
    // Radii pairs run top-left, top-right, bottom-right and bottom-left, so only the right corners
    // are rounded and the left edge meets the frame flat.
    positivePath.addRoundRect(framePositiveRect, new float[]{
          0,
          0,
          positiveCorner,
          positiveCorner,
          positiveCorner,
          positiveCorner,
          0,
          0,
        },
        Path.Direction.CW);
    canvas.drawPath(positivePath, framePaint);

    // 画背景边框
    framePaint.setStyle(Paint.Style.STROKE);
    // The outline is stroked after the nub is filled, using the same paint.
    canvas.drawRoundRect(frameRectF, frameCorner, frameCorner, framePaint);
  }

  /**
   * 画电池的level
   */
  private void drawLevel(Canvas canvas) {
    // Rebuilt on each draw from levelLength, so a level change only needs a redraw.
    levelRect.set(levelLeft, lineWidth + innerPadding,
        levelLeft + levelLength, viewHeight - lineWidth - innerPadding);
    canvas.drawRoundRect(levelRect, levelCorner, levelCorner, levelPaint);
  }
}
