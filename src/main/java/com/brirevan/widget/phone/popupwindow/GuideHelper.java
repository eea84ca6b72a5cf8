/*
 * Builds and shows a one-off guide bubble: a text box with an arrow image above or below it,
 * wrapped in a PopupWindow anchored under a view. showGuideText can wait delayTime ms before
 * calling showPopup, and can post a dismissal at delayTime + duration ms. Both runnables go
 * through one main-looper Handler, so dismiss() cancels them together. showPopup rebuilds the
 * window through makeGuideText on every show. makeGuideText builds the view, wraps it with
 * configPopupWindow and picks an animation style through setGuideStyle, which writes that choice
 * back into the shared GuideArrowBean.
 */
package com.brirevan.widget.phone.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popupwindow.bean.GuideArrowBean;
import com.brirevan.widget.utils.util.DimenUtil;

/**
 * 类描述：一次性引导页
 * 要求使用引导图之前配置一下引导图的宽度和对齐方式
 */

public class GuideHelper {

    /**
     * Holds the text, width, gravity, arrow direction and arrow margin. setGuideStyle may write an
     * animation style id into this bean, and that id stays for later shows.
     */
    private GuideArrowBean guideArrowBean;
    /**
     * Null until the first makeGuideText call. After that it is the latest window, and the delayed
     * hide, showPopup and dismiss() all act on it.
     */
    private PopupWindow popupWindow;
    private final Context context;
    //用于延迟显示和自动隐藏引导图
    private Handler handler;

    /**
     * A null bean throws RuntimeException. The handler is bound to the main looper, so delayed
     * shows and hides run on the UI thread whichever thread called showGuideText.
     */
    public GuideHelper(Context context, GuideArrowBean guideArrowBean) {
        this.guideArrowBean = guideArrowBean;
        this.context = context;
        if (guideArrowBean == null) {
            throw new RuntimeException("guideArrowBean is null");
        }
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds a fresh window each time and stores it in popupWindow, replacing any earlier
     * reference without dismissing it. setGuideStyle runs first so the check below applies the
     * style it picks. With a custom arrow margin no style is chosen, the id stays 0 and the window
     * keeps its default animation.
     */
    public PopupWindow makeGuideText() {
        LogUtil.i("makeGuideText");
        popupWindow = configPopupWindow(buildGuideTextView(context, guideArrowBean));
        setGuideStyle(guideArrowBean);
        if (guideArrowBean.getAnimaResId() > 0) {
            popupWindow.setAnimationStyle(guideArrowBean.getAnimaResId());
        }
        return popupWindow;
    }

    /**
     * Builds a throwaway copy of the guide view, which buildGuideTextView has already measured,
     * and returns its measured size in pixels. It does not touch popupWindow.
     */
    public Point getViewSize() {
        View view = buildGuideTextView(context, guideArrowBean);
        return new Point(view.getMeasuredWidth(),view.getMeasuredHeight());
    }


    /**
     * These overloads fill the missing arguments with 0 delay, 0 duration (no auto-hide) and no
     * dismiss listener.
     */
    public void showGuideText(View anchorView, int offX, int offY) {
        showGuideText(anchorView, offX, offY, 0, 0, null);
    }

    public void showGuideText(View anchorView, int offX, int offY, PopupWindow.OnDismissListener dismissListener){
        showGuideText(anchorView, offX, offY, 0, 0, dismissListener);
    }

    public void showGuideText(View anchorView, int offX, int offY, int delayTime) {
        showGuideText(anchorView, offX, offY, delayTime, 0, null);
    }

    public void showGuideText(View anchorView, int offX, int offY, int delayTime, PopupWindow.OnDismissListener dismissListener) {
        showGuideText(anchorView, offX, offY, delayTime, 0, dismissListener);
    }

    public void showGuideText(View anchorView, int offX, int offY, int delayTime, int duration) {
        showGuideText(anchorView, offX, offY, delayTime, duration, null);
    }

    /**
     * A null anchor is logged and ignored. With delayTime 500 and duration 3000, the window
     * appears after 500 ms and the hide runs 3500 ms after this call. The hide dismisses whatever
     * window popupWindow holds at that moment.
     */
    public void showGuideText(final View anchorView, final int offX, final int offY, int delayTime, int duration, final PopupWindow.OnDismissListener dismissListener) {
        if (anchorView == null) {
            LogUtil.e("guide AnchorView  is null");
            return;
        }
        if (delayTime > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPopup(anchorView, offX, offY, dismissListener);
                }
            }, delayTime);
        } else {
            // Clamping a negative delay to 0 keeps the hide time at exactly duration: delay -200
            // with duration 3000 hides after 3000 ms, not 2800.
            delayTime = 0;
            showPopup(anchorView, offX, offY, dismissListener);
        }
        //duration <= 0的不需要设置 主动隐藏一次性引导图
        if (duration > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }, delayTime + duration);
        }
    }

    /**
     * Runs directly or from the handler. It returns without showing anything when the anchor's
     * context is not an Activity or that Activity is finishing.
     */
    private void showPopup(View anchorView, int offX, int offY, PopupWindow.OnDismissListener dismissListener) {
        //由于popupWindow的使用需保证context为Activity的上下文
        if (anchorView == null ||
                !(anchorView.getContext() instanceof Activity)) {
            LogUtil.i("anchorView is not Activated");
            return;
        }
        Activity activity = (Activity) anchorView.getContext();
        if(activity.isFinishing()){
            return;
        }
        // A guide still shown from an earlier call is closed before it is replaced.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The window is rebuilt rather than reused, so a listener passed on an earlier call does
        // not carry over. showAsDropDown places the window below the anchor, shifted by offX and
        // offY pixels.
        popupWindow = makeGuideText();
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        popupWindow.showAsDropDown(anchorView, offX, offY);
    }

    /**
     * Does nothing if the bean already carries a style id. Otherwise it maps the three alignment
     * constants and two directions to six animation styles. A custom margin, or any other
     * direction, matches no branch and leaves the id unchanged.
     */
    private static void setGuideStyle(GuideArrowBean guideArrowBean) {
        if (guideArrowBean.getAnimaResId() > 0) {
            return;
        }
        int arrowMargin = guideArrowBean.getArrowMargin();
        int arrowDirection = guideArrowBean.getArrowDirection();
        // arrowMargin: -1 左对齐, -2 右对齐, -3 居中; arrowDirection: 1 向上, 2 向下
        if (arrowMargin == GuideArrowBean.ALIGN_LEFT && arrowDirection == GuideArrowBean.ARROW_DOWN) {
            guideArrowBean.setAnimaResId(R.style.guide_left_down);
        } else if (arrowMargin == GuideArrowBean.ALIGN_LEFT && arrowDirection == GuideArrowBean.ARROW_UP) {
            guideArrowBean.setAnimaResId(R.style.guide_left_up);
        } else if (arrowMargin == GuideArrowBean.ALIGN_CENTER && arrowDirection == GuideArrowBean.ARROW_UP) {
            guideArrowBean.setAnimaResId(R.style.guide_center_up);
        } else if (arrowMargin == GuideArrowBean.ALIGN_CENTER && arrowDirection == GuideArrowBean.ARROW_DOWN) {
            guideArrowBean.setAnimaResId(R.style.guide_center_down);
        } else if (arrowMargin == GuideArrowBean.ALIGN_RIGHT && arrowDirection == GuideArrowBean.ARROW_UP) {
            guideArrowBean.setAnimaResId(R.style.guide_right_up);
        } else if (arrowMargin == GuideArrowBean.ALIGN_RIGHT && arrowDirection == GuideArrowBean.ARROW_DOWN) {
            guideArrowBean.setAnimaResId(R.style.guide_right_down);
        }
    }

    /**
     * Returns the wrapper with the arrow and text group added, already measured. The arrow's
     * horizontal position is set later in a posted runnable, because it depends on the text view's
     * laid-out width.
     */
    private View buildGuideTextView(final Context context, final GuideArrowBean guideArrowBean) {
        //说白了，就是构建一个空的宽高为MATCH_PARENT的容器用来包裹引导图，引导图实际大小是宽高是WRAP_CONTENT
        final ViewGroup parent = (ViewGroup) View.inflate(context, R.layout.guide_wrapper, null);
        //TextView和ImageView的容器
        final ViewGroup viewGroup = (ViewGroup) View.inflate(context, R.layout.guide_text_arrow, null);
        final TextView textView = (TextView) viewGroup.findViewById(R.id.guide_text);
        textView.setText(guideArrowBean.getText());
        // The width is given in dp and converted to px. A value of 0 or less leaves the text view
        // to wrap its content.
        if (guideArrowBean.getWidth() > 0) {
            textView.setWidth(DimenUtil.dp2Px(context, guideArrowBean.getWidth()));
        }
        textView.setGravity(guideArrowBean.getGravity());
        final ImageView arrowImg = (ImageView) viewGroup.findViewById(R.id.iv_arrow);
        RelativeLayout.LayoutParams layoutParamsarrowIv = (RelativeLayout.LayoutParams) arrowImg.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsguideText = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // An up arrow sits on top with the text below it. Any other direction puts the arrow below
        // the text.
        if (guideArrowBean.getArrowDirection() == GuideArrowBean.ARROW_UP) {
            arrowImg.setImageResource(R.drawable.up);
            layoutParamsguideText.addRule(RelativeLayout.BELOW, R.id.iv_arrow);
        } else {
            arrowImg.setImageResource(R.drawable.down);
            layoutParamsarrowIv.addRule(RelativeLayout.BELOW, R.id.guide_text);
        }
        arrowImg.setLayoutParams(layoutParamsarrowIv);
        // margin is converted even for the negative alignment constants, but it is used only in
        // the custom-margin branch. maxMarginRight is the room the arrow needs at the right edge:
        // its width plus the minimum margin.
        final int margin = DimenUtil.dp2Px(context, guideArrowBean.getArrowMargin());
        final int minMargin = DimenUtil.dp2Px(context, GuideArrowBean.ARROW_MARGIN_MIN);
        final int arrowWidth = DimenUtil.dp2Px(context, GuideArrowBean.ARROW_WIDTH);
        final int maxMarginRight = minMargin + arrowWidth;
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                // The container is narrowed to the text's actual width, so ALIGN_PARENT_RIGHT and
                // CENTER_HORIZONTAL refer to the text box edges.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(textView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                viewGroup.setLayoutParams(params);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrowImg.getLayoutParams();
                if (guideArrowBean.getArrowMargin() == GuideArrowBean.ALIGN_CENTER) {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                } else if (guideArrowBean.getArrowMargin() == GuideArrowBean.ALIGN_RIGHT) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // The -1 top margin moves the arrow up by one pixel. Right and left alignment
                    // keep minMargin from their own edge.
                    layoutParams.setMargins(0, -1, minMargin, 0);
                } else if (guideArrowBean.getArrowMargin() == GuideArrowBean.ALIGN_LEFT) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.setMargins(minMargin, -1, 0, 0);
                } else {
                    // A custom margin is clamped so the arrow stays inside the box. With width 600
                    // px and maxMarginRight 42 px, a 700 px margin becomes 558, leaving minMargin
                    // to the right of the arrow.
                    if (margin > params.width - maxMarginRight) {
                        layoutParams.setMargins(params.width - maxMarginRight, -1, 0, 0);
                    } else {
                        layoutParams.setMargins(margin, -1, 0, 0);
                    }
                }
                arrowImg.setLayoutParams(layoutParams);
            }
        });
        textView.setLayoutParams(layoutParamsguideText);
        parent.addView(viewGroup);
        parent.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width and height are the
        // content's natural size, which getViewSize relies on.
        parent.measure(0, 0);
        return parent;
    }

    /**
     * WRAP_CONTENT takes the content's own size. Focusable plus outside-touchable let a tap
     * outside or the back key close the window, and the transparent background leaves only the
     * content visible.
     */
    private static PopupWindow configPopupWindow(View contentView) {
        PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popupWindow;
    }

    /**
     * Returns null before the first build.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void dismiss(){
        //取消尚未执行的延迟显示和自动隐藏
        handler.removeCallbacksAndMessages(null);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
