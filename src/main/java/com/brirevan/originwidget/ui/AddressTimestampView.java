/*
 * Switches a small widget between a timestamp text and a spinning refresh icon, animating its own
 * width between the two. setTimestampWithState drives the transitions. SHOWING to REFRESHING
 * shrinks the view to the icon width, and ShrinkAnimationListener then starts the spin. REFRESHING
 * to SHOWING stops the spin and expands to the width of a separate puppet text view through
 * ExpandAnimationListener. currentAddressState is the state these paths read and set, and
 * setPuppetView must be called before any text is set, since setText writes to the puppet view.
 */
package com.brirevan.originwidget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.PathInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.animation.SizeAnimation;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.R;

/**
 * 地址时间戳和刷新视图
 */
@RemoteViews.RemoteView
public class AddressTimestampView extends FrameLayout {
  private static final String TAG = TagUtil.getTag("addressTimeStampView");
  /**
   * 刷新的图片
   */
  private ImageView ivRefresh;
  /**
   * 时间戳
   */
  private TextView tvRefresh;
  /**
   * 时间戳伪view
   */
  private TextView puppetTv;
  /**
   * 刷新动画
   */
  private RotateAnimation rotateAnimation;
  /**
   * 尺寸动画
   */
  private SizeAnimation animation;
  /**
   * Starts as SHOWING, so the first REFRESHING request takes the shrink path.
   */
  private AddressState currentAddressState = AddressState.SHOWING;

  public AddressTimestampView(Context context) {
    super(context);
    init();
  }

  public AddressTimestampView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AddressTimestampView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public AddressTimestampView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.view_address_timestamp, this);
    tvRefresh = findViewById(R.id.tv_refresh);
    ivRefresh = findViewById(R.id.iv_refresh);
  }

  /**
   * 设置时间戳
   *
   * @param addressState 地址状态
   * @param timeStamp    时间戳
   */
  public void setTimestampWithState(AddressState addressState, CharSequence timeStamp) {

    // A second REFRESHING request while refreshing returns here and leaves the running shrink or
    // spin untouched.
    if (currentAddressState == AddressState.REFRESHING &&
        currentAddressState == addressState) {
      //已在刷新中，忽略
      return;
    }

    if (currentAddressState == AddressState.SHOWING
        && addressState == currentAddressState) {

      //显示时间戳，(多次刷新的，时间戳，需更新时间） ---> 时间戳，(更新时间)
      if (tvRefresh.getAnimation() != null) {
        tvRefresh.getAnimation().cancel();
      }
      // Same state: cancels any animation on the text and only replaces the text.
      setText(timeStamp);
    } else if (currentAddressState == AddressState.REFRESHING
        && addressState == AddressState.SHOWING) {
      //刷新中 ---> 显示时间戳，

      if (ivRefresh.getAnimation() != null) {
        ivRefresh.clearAnimation();
      }
      if (animation != null && !animation.hasEnded()) {
        animation.cancel();
      }
      currentAddressState = AddressState.SHOWING;
      //显示时间戳的动画
      setText(timeStamp);
      // The widths are read in a posted runnable so they come from a layout pass that has seen the
      // new text; the puppet view's width is the width the view expands to.
      tvRefresh.post(new Runnable() {
        @Override
        public void run() {
          // Without measured sizes no expand animation runs, and the view keeps the wrap-content
          // width that setText gave it.
          if (!isSupportAnimation()) {
            return;
          }
          int beforeWidth = tvRefresh.getWidth();
          int afterWidth = puppetTv.getWidth();
          animation = new SizeAnimation(AddressTimestampView.this, getHeight(), afterWidth);
          animation.setDuration(150);
          animation.setInterpolator(new PathInterpolator(0.25f, 0.09f, 0.25f, 1f));
          animation.setAnimationListener(
              new ExpandAnimationListener(tvRefresh, ivRefresh, AddressTimestampView.this,
                  afterWidth));
          // Expands over 150 ms with an eased curve; the listener hides the icon at start and pins
          // the layout width to the target at the end.
          startAnimation(animation);
        }
      });
    } else if (currentAddressState == AddressState.SHOWING
        && addressState == AddressState.REFRESHING) {
      //显示时间戳 ---> 刷新中

      currentAddressState = AddressState.REFRESHING;
      // The state is set before the size check, so a later REFRESHING call is ignored even while
      // the shrink is still running; when sizes are unknown the icon is shown and spun at once.
      if (!isSupportAnimation()) {
        showRefreshView(addressState);
        return;
      }
      // The icon's current width is the width the view shrinks to.
      int afterWidth = ivRefresh.getWidth();
      if (animation != null && !animation.hasEnded()) {
        //取消之前未结束的动画
        LogUtil.i(TAG, "setTimestampWithState:  cancel");
        animation.cancel();
      }
      animation = new SizeAnimation(AddressTimestampView.this, getHeight(), afterWidth);
      animation.setDuration(183);
      animation.setAnimationListener(
          new ShrinkAnimationListener(tvRefresh, addressState, AddressTimestampView.this,
              afterWidth));
      // Shrinks over 183 ms; the listener hides the text at start, then pins the width and calls
      // showRefreshView at the end.
      startAnimation(animation);
    }
  }

  /**
   * 显示刷新视图
   *
   * @param addressState 地址状态
   */
  private void showRefreshView(AddressState addressState) {
    this.currentAddressState = addressState;

    ivRefresh.setVisibility(VISIBLE);
    ivRefresh.clearAnimation();
    tvRefresh.setVisibility(GONE);
    tvRefresh.clearAnimation();

    // Turns once about the icon's centre every 1000 ms; with a repeat count of Integer.MAX_VALUE
    // it keeps spinning until the animation is cleared.
    this.rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    this.rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
    this.rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
    this.rotateAnimation.setDuration(1000);
    this.rotateAnimation.setInterpolator(new PathInterpolator(0.4f, 0f, 0.6f, 1f));
    ivRefresh.startAnimation(rotateAnimation);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    LogUtil.d(TAG, "onDetachedFromWindow() called" + tvRefresh.getAnimation());
    if (ivRefresh.getAnimation() != null) {

      ivRefresh.getAnimation().cancel();
    }
    if (tvRefresh.getAnimation() != null) {

      tvRefresh.getAnimation().cancel();
    }
    ivRefresh.clearAnimation();
    tvRefresh.clearAnimation();

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    LogUtil.d(TAG, "onAttachedToWindow() called");
    // Detaching clears both child animations, so re-attaching while still refreshing restarts the
    // spin if the icon has none.
    if (currentAddressState == AddressState.REFRESHING) {
      if (ivRefresh.getAnimation() == null) {

        showRefreshView(currentAddressState);
      }
    }
  }

  /**
   * 是否支持进行动画
   */
  private boolean isSupportAnimation() {
    // Returns false when any of the four sizes is zero or negative, as before the first layout;
    // each caller then skips the size animation.
    if (ivRefresh.getHeight() <= 0 || (ivRefresh.getWidth() <= 0 |
        tvRefresh.getWidth() <= 0) || tvRefresh.getHeight() <= 0) {
      return false;
    }
    return true;
  }

  public void setText(CharSequence text) {
    tvRefresh.setVisibility(VISIBLE);
    ivRefresh.setVisibility(GONE);
    tvRefresh.setText(text);
    puppetTv.setText(text);
    ViewGroup.LayoutParams lp = getLayoutParams();
    // Replaces a fixed width left by an animation listener with wrap-content; the params object is
    // changed in place and must exist, so the view needs a parent first.
    if (lp.width != LayoutParams.WRAP_CONTENT) {
      lp.width = LayoutParams.WRAP_CONTENT;
    }
  }

  /**
   * 设置时间戳伪控件
   */
  public void setPuppetView(TextView puppetTv) {
    this.puppetTv = puppetTv;
  }

  /**
   * Holds the views and the target width given to it; it sets no state on the outer view.
   */
  private static class ExpandAnimationListener implements Animation.AnimationListener {

    private View addressTimestampView;
    private View ivRefresh;
    private View tvRefresh;

    private int targetWidth;

    public ExpandAnimationListener(View tvRefresh, View ivRefresh, View addressTimestampView,
        int targetWidth) {
      this.tvRefresh = tvRefresh;
      this.ivRefresh = ivRefresh;
      this.addressTimestampView = addressTimestampView;
      this.targetWidth = targetWidth;
    }

    @Override
    public void onAnimationStart(Animation animation) {
      hiddenIvRefresh();
      tvRefresh.setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      ViewGroup.LayoutParams lp = addressTimestampView.getLayoutParams();
      if (lp == null) {

        return;
      }
      // Leaves the width fixed at the puppet text width; the next setText resets it to
      // wrap-content.
      if (lp.width != targetWidth) {

        lp.width = targetWidth;
      }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void hiddenIvRefresh() {
      ivRefresh.setVisibility(GONE);
      ivRefresh.clearAnimation();
    }
  }

  private static class ShrinkAnimationListener implements Animation.AnimationListener {
    private View tvRefresh;
    private AddressTimestampView addressTimestampView;

    private int targetWidth;
    private AddressState addressState;

    public ShrinkAnimationListener(View tvRefresh, AddressState addressState,
        AddressTimestampView addressTimestampView, int targetWidth) {
      this.tvRefresh = tvRefresh;
      this.addressState = addressState;
      this.addressTimestampView = addressTimestampView;
      this.targetWidth = targetWidth;
    }

    @Override
    public void onAnimationStart(Animation animation) {
      tvRefresh.setVisibility(GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      ViewGroup.LayoutParams lp = addressTimestampView.getLayoutParams();
      if (lp == null) {

        return;
      }
      if (lp.width != targetWidth) {
        lp.width = targetWidth;
      }

      // The spin starts only after the shrink completes; when there are no layout params the
      // method returns first and the spin is not started.
      addressTimestampView.showRefreshView(addressState);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
  }

  public enum AddressState {
    REFRESHING,
    SHOWING,
  }
}
