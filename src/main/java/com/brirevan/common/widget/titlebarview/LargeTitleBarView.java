/*
 * A RelativeLayout title bar that inflates a fixed layout and fills its left, center, right, tip
 * and status-bar areas from XML attributes. The three-argument constructor reads the attributes
 * into fields, looks up the child views, then applies those fields to the views; initData needs
 * both earlier steps. Public setters later change text, icons, colors, visibility and click
 * listeners, mostly guarded against a missing child view. onMeasure adds the status bar height on
 * API 19 and later. A looping frame animation on the loading icon can be started, stopped and
 * released.
 */
package com.brirevan.common.widget.titlebarview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.common.R;
import com.brirevan.log.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @notice: 大标题栏 TitleBarView
 */

public class LargeTitleBarView extends RelativeLayout {

    /**
     * Values of the titleGravity attribute; initData maps LEFT and RIGHT to parent-alignment rules
     * and everything else to horizontal centering.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    private static final int STYLE_DEFAULT = 0X1;
    private static final int STYLE_SEARCH = 0X2;
    private static final int STYLE_HAVE_HEADER_TIPS = 0X3;

    /**
     * Limits int arguments to LEFT, CENTER or RIGHT for lint; source retention means there is no
     * runtime check.
     */
    @IntDef({LEFT, CENTER, RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TitleGravity {

    }


    private Drawable titleBarViewBackground;
    private Drawable leftIvDrawable;
    private Drawable rightIvDrawable;
    private Drawable tipDrawable;
    private Drawable statusDrawable;

    private ColorStateList leftTextColor;
    private ColorStateList rightTextColor;

    /**
     * Takes effect only when no background drawable was given in XML; see initData.
     */
    private boolean isNeedSplitLine;

    private String titleText;
    private String subTitleText;
    private String leftText;

    private String rightText;
    private String tipText;

    private float titleTextSize;
    private float rightTextSize;
    private float leftTextSize;

    private int titleTextColor;
    private int splitColor;
    private int titleGravity;
    /**
     * Stays 0 below API 19, so onMeasure adds nothing there.
     */
    private int statusHeight = 0;

    /**
     * True on KitKat and later; onMeasure uses it to decide whether to add statusHeight.
     */
    private boolean isVersion19;

    private Context context;

    private RelativeLayout rlTitleBarviewContent;
    private View rlInflate;
    private View tipLayout;
    private View titleLayout;

    private SearchEditTextView searchEditTextView;

    private ObjectAnimator tipRotationAnimation;

    private TextView titleTextView;
    private TextView subTitleTextView;
    private TextView leftTextView;
    private TextView rightTextView;
    private TextView tipTextView;

    private ImageView leftImageView;
    private ImageView rightImageView;
    private ImageView ivLoading;
    private ImageView centerTitleImg;
    private ImageView tipImageView;

    private View viewStaus;
    private View spliteView;

    /**
     * Make the first call of a text or image setter reveal its view only when XML supplied no
     * content for it; later calls change content and leave visibility alone.
     */
    private boolean isFirstSetLeftText;
    private boolean isFirstSetRightText;
    private boolean isFirstSetRightIv;

    private FrameAnimation mLoadingAnimation;
    private RelativeLayout.LayoutParams contentParams;

    private RelativeLayout rlRoot;
    public LargeTitleBarView(Context context) {
        this(context, null);
    }

    public LargeTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The array is read and recycled in initAttr, so it must not be used after that call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LargeTitleBarView);

        // Attributes first, views second, data last: initData writes the attribute fields into the
        // views found by initView.
        initAttr(typedArray);
        initView();
        initData();
    }

    private void initAttr(TypedArray typedArray) {
        titleBarViewBackground = typedArray.getDrawable(
                R.styleable.LargeTitleBarView_titleBarViewBackground);

        titleText = typedArray.getString(R.styleable.LargeTitleBarView_titleText);

         subTitleText = typedArray.getString(R.styleable.LargeTitleBarView_subTitleText);
        // getDimension returns pixels, which matches the COMPLEX_UNIT_PX unit used when the size
        // is applied.
        titleTextSize = typedArray.getDimension(R.styleable.LargeTitleBarView_titleTextSize,
                getResources().getDimension(R.dimen.large_title_bar_title_size));

        titleTextColor = typedArray.getColor(R.styleable.LargeTitleBarView_titleTextColor,
                getResources().getColor(R.color.blank));

        leftIvDrawable = typedArray.getDrawable(
                R.styleable.LargeTitleBarView_leftImageViewDrawable);

        leftText = typedArray.getString(R.styleable.LargeTitleBarView_leftText);

        leftTextSize = typedArray.getDimension(R.styleable.LargeTitleBarView_leftTextSize,
                getResources().getDimension(R.dimen.titlebar_text_size_l6));

        // May be null when the attribute is absent; setViewAttr then uses a default black color
        // list.
        leftTextColor = typedArray.getColorStateList(R.styleable.LargeTitleBarView_leftTextColor);

        rightText = typedArray.getString(R.styleable.LargeTitleBarView_rightText);

        rightTextSize = typedArray.getDimension(R.styleable.LargeTitleBarView_rightTextSize,
                getResources().getDimension(R.dimen.titlebar_text_size_l6));

        rightTextColor = typedArray.getColorStateList(R.styleable.LargeTitleBarView_rightTextColor);

        rightIvDrawable = typedArray.getDrawable(
                R.styleable.LargeTitleBarView_rightImageViewDrawable);

        isNeedSplitLine = typedArray.getBoolean(R.styleable.LargeTitleBarView_isNeedSplitLine,
                false);

        statusDrawable = typedArray.getDrawable(R.styleable.LargeTitleBarView_statusDrawable);
        tipDrawable =  typedArray.getDrawable(R.styleable.LargeTitleBarView_tipSrc);
        tipText =  typedArray.getString(R.styleable.LargeTitleBarView_tipText);
        //初始化布局摆放位置
        titleGravity=typedArray.getInt(R.styleable.LargeTitleBarView_titleGravity,CENTER);

        // Recycled after the last read; no attribute is read past this point.
        typedArray.recycle();
    }

    private void initView() {
        // Inflated with a null root, so the layout's own root parameters are dropped and addView
        // later gives it default ones.
        rlInflate = inflate(context, R.layout.large_titlebar_view, null);
        getViewById(rlInflate);
        ivLoading = (ImageView) rlInflate.findViewById(R.id.iv_titleBarView_loading);

        // The title uses the int color overload, while left and right use the ColorStateList one,
        // which allows per-state colors.
        setViewAttr(titleTextView, titleTextColor, titleTextSize);

        setViewAttr(leftTextView, leftTextColor, leftTextSize);

        setViewAttr(rightTextView, rightTextColor, rightTextSize);

        contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        viewStaus = rlInflate.findViewById(R.id.view_status);
        addView(rlInflate);
    }

    public void getViewById(View rlInflate) {
        titleTextView = (TextView) rlInflate.findViewById(R.id.tv_titleBar_title);
        subTitleTextView = (TextView) rlInflate.findViewById(R.id.tv_titleBar_subtitle);
        leftTextView = (TextView) rlInflate.findViewById(R.id.tv_titleBarView_left);
        tipTextView = (TextView) rlInflate.findViewById(R.id.tv_tips);
        leftImageView = (ImageView) rlInflate.findViewById(R.id.iv_titleBarView_left);
        tipImageView = (ImageView) rlInflate.findViewById(R.id.iv_tips);
        rightTextView = (TextView) rlInflate.findViewById(R.id.tv_titleBarView_right);
        rightImageView = (ImageView) rlInflate.findViewById(R.id.iv_titleBarView_right);
        centerTitleImg = (ImageView) this.rlInflate.findViewById(R.id.iv_titlebar_center_img);
        spliteView = rlInflate.findViewById(R.id.view_titleBar_splitLine);
        tipLayout = rlInflate.findViewById(R.id.ll_tips);
        titleLayout = rlInflate.findViewById(R.id.rl_title);
        rlTitleBarviewContent = (RelativeLayout) rlInflate.findViewById(R.id.rl_titlebarview_content);

    }

    private void initData() {
        //适配API 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isVersion19 = true;
            statusHeight = TransparentStatusBarUtil.getStatusBarPxHeight(context);
            viewStaus.getLayoutParams().height = statusHeight;
            viewStaus.setVisibility(VISIBLE);
        }

        if (titleBarViewBackground != null) {
            // The drawable goes on the inflated child, not on this view itself.
            rlInflate.setBackgroundDrawable(titleBarViewBackground);
            LogUtil.i("set titlebar background");
        }

        // A white background on this view is used only when a split line is wanted and no drawable
        // was given.
        if (titleBarViewBackground == null && isNeedSplitLine) {
            setBackgroundColor(Color.WHITE);
        } else {
            LogUtil.i("titlebar use rootTag background");
        }

        if (titleText != null) {
            LogUtil.i("center is textView");
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setText(titleText);
        }
        if (subTitleText != null) {
            LogUtil.i("center is textView");
            titleTextView.setVisibility(VISIBLE);
            subTitleTextView.setText(subTitleText);
        }else {
            // With no subtitle text the view is removed from layout rather than left as empty
            // space.
            subTitleTextView.setVisibility(GONE);
        }

        // The cast requires the title layout's parent to be a RelativeLayout so the alignment rule
        // below applies.
        RelativeLayout.LayoutParams params= (LayoutParams) titleLayout.getLayoutParams();
        int direction = CENTER_HORIZONTAL;
        // E.g. titleGravity 2 gives ALIGN_PARENT_RIGHT; 0 gives ALIGN_PARENT_LEFT; any other value
        // keeps CENTER_HORIZONTAL.
        switch (titleGravity){
            case LEFT:
                direction = ALIGN_PARENT_LEFT;
                break;
            case RIGHT:
                direction = ALIGN_PARENT_RIGHT;
                break;
            default:
                break;
        }
        params.addRule(direction);
        titleLayout.setLayoutParams(params);

        if (leftIvDrawable != null) {
            LogUtil.i("left is imageView");
            leftImageView.setVisibility(VISIBLE);
            leftImageView.setImageDrawable(leftIvDrawable);
        }

        if (leftText != null) {
            LogUtil.i("left is textView");
            leftTextView.setVisibility(VISIBLE);
            leftTextView.setText(leftText);
        }

        // When both an image and text are given for the left side, the image wins and the text is
        // hidden.
        if (leftIvDrawable != null && leftText != null) {
            leftTextView.setVisibility(GONE);
            leftImageView.setVisibility(VISIBLE);
        }

        if (rightIvDrawable != null) {
            LogUtil.i("right is imageView");
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageDrawable(rightIvDrawable);
        }

        if (rightText != null) {
            LogUtil.i("right is textView");
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
        }

        // Same rule on the right: the image takes precedence over the text.
        if (rightIvDrawable != null && rightText != null) {
            rightTextView.setVisibility(GONE);
            rightImageView.setVisibility(VISIBLE);
        }
        // isEmpty treats null and an empty string alike, unlike the plain null checks used for the
        // title and side texts.
        if(TextUtils.isEmpty(tipText)){
            tipTextView.setVisibility(GONE);
        }else{
            tipTextView.setVisibility(VISIBLE);
            tipTextView.setText(tipText);
        }
        // Without a tip drawable the icon is removed from layout.
        if(tipDrawable==null){
            tipImageView.setVisibility(GONE);
        }else{
            tipImageView.setVisibility(VISIBLE);
            tipImageView.setImageDrawable(tipDrawable);
        }

        // Same condition as the white background above, so the split line appears only on the
        // default white bar.
        if (titleBarViewBackground == null && isNeedSplitLine && spliteView != null) {
            LogUtil.i("buttom have splite");
            spliteView.setVisibility(VISIBLE);
        }

        // Overrides whatever background the status view has from the layout.
        if (statusDrawable != null) {
            viewStaus.setBackgroundDrawable(statusDrawable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is adjusted; the width spec passes through unchanged.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int minH = getSuggestedMinimumHeight();
        int height = getDefaultSize(minH, heightMeasureSpec);
        // For wrap_content the height becomes the titlebar_height dimen plus the status height,
        // e.g. 48 px plus 24 px gives an AT_MOST limit of 72 px.
        if (mode == MeasureSpec.AT_MOST) {
            height = MeasureSpec.makeMeasureSpec(isVersion19 ?
                    getResources().getDimensionPixelOffset(R.dimen.titlebar_height) + statusHeight :
                    getResources().getDimensionPixelOffset(R.dimen.titlebar_height), MeasureSpec.AT_MOST);
            LogUtil.i("at_most");
        } else if (mode == MeasureSpec.EXACTLY) {
            //固定高度时加上状态栏高度
            height = MeasureSpec.makeMeasureSpec(isVersion19 ?
                    height + statusHeight : height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, height);
    }

    /**
     * Used for the side texts; a null list falls back to the default black color list.
     */
    private void setViewAttr(TextView tv, ColorStateList colors, float size) {
        tv.setTextColor(colors == null ?
                getResources().getColorStateList(R.color.color_titlebar_text_black) : colors);
        // Pixel unit, because the sizes come from getDimension, which has already converted them
        // to pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void setViewAttr(TextView tv, int color, float size) {
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Both the text and the image get the same listener, since either one may be the visible view.
     */
    public void setLeftOnClickListener(OnClickListener onClickListener) {
        if (leftTextView != null) {
            leftTextView.setOnClickListener(onClickListener);
        }
        if (leftImageView != null) {
            leftImageView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Mirrors the left side: the listener goes on whichever right view the caller shows.
     */
    public void setRightOnClickListener(OnClickListener onClickListener) {
        if (rightTextView != null) {
            rightTextView.setOnClickListener(onClickListener);
        }
        if (rightImageView != null) {
            rightImageView.setOnClickListener(onClickListener);
        }
    }

    public void setTitleBarViewTitle(CharSequence title) {
        if (titleTextView != null) {
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setText(title);
        }
    }

    public void setSubtitle(CharSequence title) {
        if (subTitleTextView != null) {
            subTitleTextView.setVisibility(VISIBLE);
            subTitleTextView.setText(title);
        }
    }
    /**
     * LinkMovementMethod lets ClickableSpans in the text respond to taps.
     */
    public void setClickableSubtitle(CharSequence title) {
        if (subTitleTextView != null) {
            subTitleTextView.setVisibility(VISIBLE);
            subTitleTextView.setText(title);
            subTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setTips(CharSequence title) {
        if (tipTextView != null) {
            tipTextView.setVisibility(VISIBLE);
            tipTextView.setText(title);
        }
    }

    public void setTitleBarViewTitle(@StringRes int titleResId) {
        if (titleTextView != null) {
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setText(titleResId);
        }
    }

    public void setSubtitle(@StringRes int titleResId) {
        if (subTitleTextView != null) {
            subTitleTextView.setVisibility(VISIBLE);
            subTitleTextView.setText(titleResId);
        }
    }

    /**
     * @param iconRes 小于等于0表示隐藏
     */
    public void setTipIconRes(int iconRes) {
        if (tipImageView != null) {
            // Valid resource ids are positive, so 0 or a negative value hides the icon.
            if (iconRes > 0) {
                tipImageView.setVisibility(VISIBLE);
                tipImageView.setImageResource(iconRes);
            } else {
                tipImageView.setVisibility(GONE);
            }
        }
    }

    /**
     * The split line can only have been shown when there was no XML background, so it is hidden in
     * that case; the color is set on this view.
     */
    public void setTitleBarViewBackground(@ColorInt int color) {
        if (titleBarViewBackground == null) {
            spliteView.setVisibility(GONE);
        }
        setBackgroundColor(color);
    }

    public void setTitleBarViewBackground(Drawable drawable) {
        if (titleBarViewBackground == null) {
            spliteView.setVisibility(GONE);
        }
        // A null drawable leaves the background unchanged, though the split line has still been
        // hidden.
        if (drawable != null) {
            setBackgroundDrawable(drawable);
        }
    }

    public void setLeftTextViewText(CharSequence text) {
        if (leftTextView != null) {
            // The first call reveals the text only when XML gave no left text; after that,
            // visibility is left to setLeftTvVisibleOrInvisible.
            if (!isFirstSetLeftText && leftText == null) {
                isFirstSetLeftText = true;
                setLeftTvVisibleOrInvisible(true);
            }
            leftTextView.setText(text);
        }
    }

    public void setLeftTextViewText(@StringRes int textResId) {
        if (leftTextView != null) {
            if (!isFirstSetLeftText && leftText == null) {
                isFirstSetLeftText = true;
                setLeftTvVisibleOrInvisible(true);
            }
            leftTextView.setText(textResId);
        }
    }

    public void setRightTextViewText(CharSequence text) {
        if (rightTextView != null) {
            // Same first-call rule as the left text, keyed on the XML right text.
            if (!isFirstSetRightText && rightText == null) {
                isFirstSetRightText = true;
                setRightTvVisibleOrInvisible(true);
            }
            rightTextView.setText(text);
        }
    }

    public void setRightTextViewText(@StringRes int textResId) {
        if (rightTextView != null) {
            if (!isFirstSetRightText && rightText == null) {
                isFirstSetRightText = true;
                setRightTvVisibleOrInvisible(true);
            }
            rightTextView.setText(textResId);
        }
    }

    public void setRightIvDrawable(@DrawableRes int drawableRes) {
        if (rightImageView != null) {
            // The first call shows the image only when XML gave no right drawable; the flag keeps
            // later calls from forcing it visible again.
            if (!isFirstSetRightIv && rightIvDrawable == null) {
                isFirstSetRightIv = true;
                rightImageView.setVisibility(VISIBLE);
            }
            rightImageView.setImageResource(drawableRes);
        }
    }

    public void setLeftTextViewEnable(boolean enable) {
        if (leftTextView != null) {
            leftTextView.setEnabled(enable);
        }
    }

    public void setRightTextViewEnable(boolean enable) {
        if (rightTextView != null) {
            rightTextView.setEnabled(enable);
        }
    }

    /**
     * false means GONE, not INVISIBLE, so the view takes no space when hidden.
     */
    public void setLeftTvVisibleOrInvisible(boolean isVisibleOrInvisible) {
        if (leftTextView != null) {
            if (isVisibleOrInvisible) {
                leftTextView.setVisibility(VISIBLE);
            } else {
                leftTextView.setVisibility(GONE);
            }
        }
    }

    public void setLeftIvVisibleOrInvisible(boolean isVisibleOrInvisible) {
        if (leftImageView != null) {
            if (isVisibleOrInvisible) {
                leftImageView.setVisibility(VISIBLE);
            } else {
                leftImageView.setVisibility(GONE);
            }
        }
    }

    public void setRightTvVisibleOrInvisible(boolean isVisibleOrInvisible) {
        if (rightTextView != null) {
            if (isVisibleOrInvisible) {
                rightTextView.setVisibility(VISIBLE);
            } else {
                rightTextView.setVisibility(GONE);
            }
        }
    }

    public void setRightIvVisibleOrInvisible(boolean isVisibleOrInvisible) {
        if (rightImageView != null) {
            if (isVisibleOrInvisible) {
                rightImageView.setVisibility(VISIBLE);
            } else {
                rightImageView.setVisibility(GONE);
            }
        }
    }

    public void setRightIvAlpha(float alpha) {
        if (rightImageView != null) {
            rightImageView.setAlpha(alpha);
        }
    }

    public void setTitleTvTextColor(int color) {
        if (titleTextView != null) {
            titleTextView.setTextColor(color);
        }
    }

    public void setTitleTvTextColor(ColorStateList colorStateList) {
        if (titleTextView != null) {
            titleTextView.setTextColor(colorStateList);
        }
    }

    public void setLeftTvTextColor(int color) {
        if (leftTextView != null) {
            leftTextView.setTextColor(color);
        }
    }

    public void setLeftTvTextColor(ColorStateList colorStateList) {
        if (leftTextView != null) {
            leftTextView.setTextColor(colorStateList);
        }
    }

    public void setLeftIvDrawable(@DrawableRes int drawableRes) {
        if (leftImageView != null) {
            leftImageView.setImageResource(drawableRes);
        }
    }

    public void setRightTvTextColor(int color) {
        if (rightTextView != null) {
            rightTextView.setTextColor(color);
        }
    }

    public void setRightTvTextColor(ColorStateList colorStateList) {
        if (rightTextView != null) {
            rightTextView.setTextColor(colorStateList);
        }
    }

    /**
     * 未设置背景（白色）则返回true
     *
     * @return
     */
    public boolean isWhiteBackground() {
        // Reads only the XML background field, so it keeps returning true after
        // setTitleBarViewBackground, which does not change that field.
        return titleBarViewBackground == null;
    }

    /**
     * Returning true consumes every touch that reaches the bar itself, so it does not pass to
     * views behind it; children with listeners still get their own clicks first.
     */
    @SuppressWarnings("EmptyMethod")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //拦截触摸事件
        return true;
    }

    /**
     * The split line follows the content in both directions, whatever isNeedSplitLine was.
     */
    public void setTitleBarViewContentVisibleOrInvisible(boolean isVisibleOrInvisible) {
        if (isVisibleOrInvisible) {
            rlTitleBarviewContent.setVisibility(VISIBLE);
            spliteView.setVisibility(VISIBLE);
        } else {
            rlTitleBarviewContent.setVisibility(GONE);
            spliteView.setVisibility(GONE);
        }
    }

    /**
     * Built lazily on first use with 100 ms per frame and looping, e.g. 8 frames give an 800 ms
     * cycle.
     */
    public void startLoadingAnimation() {
        if (mLoadingAnimation == null) {
            mLoadingAnimation = new FrameAnimation(ivLoading, getAnimationImageRes(), 100, true);
        }
        // Skips the start when a chain is already running, so a second call does not post a second
        // chain of frames.
        if (!mLoadingAnimation.isRunning()) {
            mLoadingAnimation.startFrameAnimation();
        }
        ivLoading.setVisibility(VISIBLE);
    }

    public void stopLoadingAnimation() {
        // Hidden before stopping, so the frame shown at that moment does not stay on screen.
        ivLoading.setVisibility(GONE);
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stopFrameAnimation();
            ivLoading.clearAnimation();
        }
    }
    /**
     * 获取动画状态
     */
    public boolean getStateLoadingAnimation() {
        if (mLoadingAnimation != null) {
          return mLoadingAnimation.isRunning();
        }
        return false;
    }

    /**
     * 整个资源都要释放
     */
    public void recycleLoadingAnimation() {
        // The animation is dropped, so the next startLoadingAnimation builds a new one and reads
        // the frame array again.
        ivLoading.setVisibility(View.GONE);
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stopFrameAnimation();
        }
        mLoadingAnimation = null;
    }

    private int[] getAnimationImageRes () {
        // Reads the loading frames from an array resource; an entry that is not a resource gives
        // -1.
        TypedArray imgs = getResources().obtainTypedArray(R.array.array_ic_titleBar_loading);
        int len = imgs.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = imgs.getResourceId(i, -1);
        }
        // Recycled once the ids are copied into a plain int array, which is all that outlives this
        // call.
        imgs.recycle();
        return resId;
    }


    /**
     * Exposes the center image so callers can set or show it; the bar itself never changes it.
     */
    public ImageView getCenterTitleImg () {
        return this.centerTitleImg;
    }

    public void setSearchEditTextWatcher(SearchEditTextView.SearchEditTextWatcher searchEditTextWatcher) {
        // The large layout has no search box, so searchEditTextView stays null: the watcher is
        // not set and the search text is empty.
        if (searchEditTextView != null) {
            searchEditTextView.setSearchEditTextWatcher(searchEditTextWatcher);
        }
    }

    /**
     * Surrounding whitespace is trimmed, so "  abc " is returned as "abc".
     */
    public String getSearchEditText() {
        return searchEditTextView == null ? "" : searchEditTextView.getText().toString().trim();
    }

}
