/*
 * Builds a top title bar whose layout is chosen by the titleBar_type attribute: the constructor
 * reads the styled attributes, inflates one of several layouts, looks up whichever child views
 * that layout has, then applies text, colors, drawables and background. Child views that the
 * chosen layout lacks stay null, so almost every public setter checks for null and does nothing in
 * that case. On API 19 and above a status-bar spacer is sized and shown, and onMeasure adds its
 * height to the bar. Setters that change the left, middle or right content call
 * setTitleContentWidth, which after layout narrows the middle area so the title stays centred
 * between the two sides.
 */
package com.brirevan.common.widget.titlebarview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.brirevan.common.R;
import com.brirevan.log.LogUtil;
import com.brirevan.widget.common.readremind.ReadRemindView;
import galtafen.galtafen.vivo_if.galtafen.Georgia.ScreenUtils;
import com.brirevan.widget.phone.view.CircleImageView;

/**
 * 顶部标题栏
 */
public class TitleBarView extends RelativeLayout {
    private static final String TAG = "TitleBarView";

    /**
     * Root of the inflated style layout; every child lookup and the single addView go through it.
     */
    private View rlInflate; // 被inflate 的view
    /**
     * Status-bar spacer; initData gives it the status bar height on API 19 and above, and
     * statusDrawable as background when one is set.
     */
    private View viewStaus;
    private RelativeLayout rlRoot; // 标题栏根布局
    private ImageView centerTitleImg;
    private TextView titleTextView; // 顶部title 文字
    private CircleImageView headerImageView; // 左边头
    private AppCompatTextView leftTextView; // 左边文字
    private ImageView leftImageView; // 左边图片
    private AppCompatTextView rightTextView; // 右边文字
    private ImageView rightImageView; // 右边图片
    private ImageView titleTipsImageView; // title 右边的提示图标
    private View spliteView; // 分割线
    private SearchEditTextView searchEditTextView; // 搜索编辑视图
    private MessageView leftMessageView; // 左边消息圈
    private MessageView rightMessageView; // 右边消息圈

    /**
     * Last measured widths of the left and right containers, written only inside the runnable
     * posted by setTitleContentWidth; rightWidth keeps its earlier value when there is no right
     * container.
     */
    private int leftWidth = 0;
    private int rightWidth = 0;
    private RelativeLayout rlTitleContent; // 标题栏视图中间content
    private RelativeLayout rlLeftContent;
    private RelativeLayout rlRightContent;

    private RelativeLayout rlTitleBarviewContent; // 整个title的容器，控制title的显示和隐藏
    /**
     * Match-parent width, wrap-content height params that replace this bar's own layout params
     * when the content is hidden.
     */
    private RelativeLayout.LayoutParams contentParams;

    /**
     * 标题栏背景
     */
    private Drawable titleBarViewBackground;

    /**
     * 标题文本设置
     */
    private String titleText;

    /**
     * Sizes are in pixels, as getDimension returns them, and setViewAttr applies them with
     * COMPLEX_UNIT_PX so they are not scaled a second time.
     */
    private float titleTextSize;

    private int titleTextColor;

    /**
     * 左边文字设置
     */
    private String leftText;

    private float leftTextSize;

    /**
     * Null when the attribute is absent; the AppCompat setViewAttr then falls back to the default
     * black text color list.
     */
    private ColorStateList leftTextColor;

    /**
     * 右边文字设置
     */
    private String rightText;

    private float rightTextSize;

    private ColorStateList rightTextColor;

    /**
     * 右边图片设置
     */
    private Drawable rightIvDrawable;

    /**
     * 右边图片描述
     */
    private String rightIvDesc;

    /**
     * 右边读取提醒
     */
    private ReadRemindView rightReadRemindView;

    /**
     * 左边图片设置
     */
    private Drawable leftIvDrawable;

    /**
     * 是否需要分割线
     */
    private boolean isNeedSplitLine;

    /**
     * 分割线颜色
     */
    private int splitColor;

    /**
     * Optional background for the status-bar spacer, applied in initData.
     */
    private Drawable statusDrawable;

    /**
     * 是否为API 19及以上
     */
    private boolean isVersion19;

    /**
     * 状态栏高度
     */
    private int statusHeight;

    private Context context;

    /**
     * titlebar 类型
     */
    private int type;

    /**
     * Values of the titleBar_type attribute, each selecting a layout in initView; STYLE_DEFAULT is
     * also used when the attribute is missing.
     */
    private final int STYLE_DEFAULT = 1; // default style

    private final int STYLE_SEARCH = 2; // 搜索栏

    private final int STYLE_HAVE_HEADER_TIPS = 3; // 左边有头像，右边有提示风格

    private final int STYLE_NO_TITLE = 4; // 没有标题的标题栏

    private final int STYLE_FIND = 5; // 发现模块的标题栏

    /**
     * 帧动画
     */
    private FrameAnimation mLoadingAnimation;

    /**
     * 加载视图
     */
    private ImageView ivLoading;

    private Drawable headerIvDrawable;

    private Drawable tipsIvDrawable;

    /**
     * Most recent animator from startTipsAnimation, kept so releaseTipsAnimation can cancel it.
     */
    private ObjectAnimator tipRotationAnimation;

    /**
     * Set on the first runtime left text; together with leftText being null it makes the setters
     * force the text visible only on that first call, so a later hide through
     * setLeftTvVisibleOrInvisible is not undone by the next text change.
     */
    private boolean isFirstSetLeftText;

    /**
     * Same one-time role as isFirstSetLeftText, for the right text.
     */
    private boolean isFirstSetRightText;

    /**
     * Same one-time role, for the right image set by resource id.
     */
    private boolean isFirstSetRightIv;

    /**
     * The order matters: initAttr sets type, which initView needs to pick a layout; initView finds
     * the views that initData fills; setTitleContentWidth needs the middle container found by
     * initView.
     */
    public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The TypedArray obtained here is recycled at the end of initAttr, so every attribute must
        // be read there.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        initAttr(ta); // 初始化自定的属性
        initView(); // 初始化view
        initData(); // 初始化view 具体属性（具体值）
        // 设置标题栏视图content的宽度
        setTitleContentWidth();
    }

    /**
     * Delegates with null attrs, so every attribute takes its default: default style, split line
     * on, no texts or drawables.
     */
    public TitleBarView(Context context) {
        this(context, null);
    }

    /**
     * Passes defStyle 0, so no default style attribute is applied.
     */
    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化 view attribute
     * @param typedArray attribute in layout file.
     */
    private void initAttr(TypedArray typedArray) {
        // Attributes without a default stay null here, and initData treats null as "not set" for
        // that slot.
        titleBarViewBackground = typedArray.getDrawable(R.styleable.TitleBarView_titleBarViewBackground);

        titleText = typedArray.getString(R.styleable.TitleBarView_titleText);

        // Defaults are 17sp for the title and 15sp for the side texts, converted to pixels by
        // getDimension.
        titleTextSize = typedArray.getDimension(R.styleable.TitleBarView_titleTextSize, getResources().getDimension(R.dimen.text_size_17sp));

        titleTextColor = typedArray.getColor(R.styleable.TitleBarView_titleTextColor, getResources().getColor(R.color.blank));

        rightIvDesc = typedArray.getString(R.styleable.TitleBarView_rightImageViewDesc);

        leftIvDrawable = typedArray.getDrawable(R.styleable.TitleBarView_leftImageViewDrawable);

        leftText = typedArray.getString(R.styleable.TitleBarView_leftText);

        leftTextSize = typedArray.getDimension(R.styleable.TitleBarView_leftTextSize, getResources().getDimension(R.dimen.text_size_15sp));

        leftTextColor = typedArray.getColorStateList(R.styleable.TitleBarView_leftTextColor);

        rightText = typedArray.getString(R.styleable.TitleBarView_rightText);

        rightTextSize = typedArray.getDimension(R.styleable.TitleBarView_rightTextSize, getResources().getDimension(R.dimen.text_size_15sp));

        rightTextColor = typedArray.getColorStateList(R.styleable.TitleBarView_rightTextColor);

        rightIvDrawable = typedArray.getDrawable(R.styleable.TitleBarView_rightImageViewDrawable);

        // The split line defaults to on, which in initData also gives a white background when no
        // titleBarViewBackground is given.
        isNeedSplitLine = typedArray.getBoolean(R.styleable.TitleBarView_isNeedSplitLine, true);

        statusDrawable = typedArray.getDrawable(R.styleable.TitleBarView_statusDrawable);

        type = typedArray.getInteger(R.styleable.TitleBarView_titleBar_type, STYLE_DEFAULT);

        LogUtil.i("TitleBarType = " + type + "LeftText = " + leftText + "LeftTextSize = " + leftTextSize);

        headerIvDrawable = typedArray.getDrawable(R.styleable.TitleBarView_headerImageViewDrawable);

        tipsIvDrawable = typedArray.getDrawable(R.styleable.TitleBarView_tipsImageViewDrawable);

        // Recycled after the last read; nothing may read the array after this line.
        typedArray.recycle();
    }

    /**
     * 初始化 view
     */
    private void initView() {
        // Each branch inflates its own layout and looks up only the views it has; the setViewAttr
        // calls must come after the lookups because they dereference those views.
        switch (type) {
            case STYLE_DEFAULT:
                rlInflate = inflate(context, R.layout.view_titlebar, null);
                // getViewById reads rlInflate for several lookups, so rlInflate must already be
                // assigned, as it is on the line above.
                getViewById(rlInflate);
                ivLoading = (ImageView)rlInflate.findViewById(R.id.iv_titleBarView_loading);
                // Set rightImageView description.
                setViewAttr(rightImageView, rightIvDesc);
                setViewAttr(titleTextView, titleTextColor, titleTextSize);
                setViewAttr(leftTextView, leftTextColor, leftTextSize);
                setViewAttr(rightTextView, rightTextColor, rightTextSize);
                // Only this style caps the title width, using the display width.
                setTitleTextMaxWidth();
                contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlTitleBarviewContent = (RelativeLayout)rlInflate.findViewById(R.id.rl_titlebarview_content);
                contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                break;
            // 发现标题栏
            case STYLE_FIND:
                rlInflate = inflate(context, R.layout.titlebar_view_find, null);
                getViewById(rlInflate);
                ivLoading = (ImageView)rlInflate.findViewById(R.id.iv_titleBarView_loading);
                // Set rightImageView description.
                setViewAttr(rightImageView, rightIvDesc);
                setViewAttr(titleTextView, titleTextColor, titleTextSize);
                setViewAttr(leftTextView, leftTextColor, leftTextSize);
                setViewAttr(rightTextView, rightTextColor, rightTextSize);
                contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlTitleBarviewContent = (RelativeLayout)rlInflate.findViewById(R.id.rl_titlebarview_content);
                contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                break;
            // 搜索栏
            case STYLE_SEARCH:
                rlInflate = inflate(context, R.layout.titlebar_view_search_et, null);
                // This style skips getViewById, so the title, side views and the middle, left and
                // right containers stay null; setTitleContentWidth then returns at once and the
                // side setters do nothing.
                searchEditTextView = (SearchEditTextView)rlInflate.findViewById(R.id.set_titleBar_et);
                rlTitleBarviewContent = (RelativeLayout)rlInflate.findViewById(R.id.rl_titlebarview_content);
                contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                break;
            // 有头像和提示图标
            case STYLE_HAVE_HEADER_TIPS: {
                // This style applies no text color or size attributes; only the right image
                // description is set here, with the header and tips images applied later in
                // initData.
                rlInflate = inflate(context, R.layout.titlebar_view_select, null);
                getViewById(rlInflate);
                // Set rightImageView description.
                setViewAttr(rightImageView, rightIvDesc);
                headerImageView = (CircleImageView)rlInflate.findViewById(R.id.civ_titleBarView_header);
                titleTipsImageView = (ImageView)rlInflate.findViewById(R.id.iv_titleBarView_read_tips);
                rlTitleBarviewContent = (RelativeLayout)rlInflate.findViewById(R.id.rl_titlebarview_content);
                contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlRoot = (RelativeLayout)rlInflate.findViewById(R.id.rl_titlebarview);
                break;
            }
            // 没有标题的标题栏（只有左右）
            case STYLE_NO_TITLE: {
                // Only the loading view, the left text and the right message view are looked up;
                // there is no middle container and no rlTitleBarviewContent in this style.
                rlInflate = inflate(context, R.layout.titlebar_view_no_title, null);
                ivLoading = (ImageView)rlInflate.findViewById(R.id.iv_titleBarView_loading);
                leftTextView = (AppCompatTextView)rlInflate.findViewById(R.id.tv_titleBarView_left);
                setViewAttr(leftTextView, leftTextColor, leftTextSize);
                rightMessageView = (MessageView)rlInflate.findViewById(R.id.mv_right_msg_circle);
                break;
            }
            default:
                break;
        }
        // Looked up after the switch from whichever layout was inflated, so every style shares the
        // status spacer handling in initData.
        viewStaus = rlInflate.findViewById(R.id.view_status);
        // Inflated without a parent, then added as this bar's single child.
        addView(rlInflate);
    }

    /**
     * 将虚拟像素转化为实际像素
     *
     * @param unit 函数值，TypedValue.COMPLEX_UNIT_PX : 实际像素； TypedValue.COMPLEX_UNIT_DIP : 虚拟像素
     * @param value 转换的值
     * @return pixel
     */
    private int getPixels(int unit, float value) {
        // Uses the system display metrics, not the context's, and the int cast truncates: 120dp at
        // density 2.75 is 330px.
        return (int)TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 设置标题的最大宽度
     */
    private void setTitleTextMaxWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Full display width in pixels from the default display.
        int width = dm.widthPixels;

        // Leaves 120dp for the side items; for a display 1080px wide at density 3 the maximum
        // title width is 1080 − 360 = 720px.
        titleTextView.setMaxWidth(width - getPixels(TypedValue.COMPLEX_UNIT_DIP, 120));
        LogUtil.d(TAG, "width:" + width + "MaxWidth:" + titleTextView.getMaxWidth());
    }

    /**
     * 初始化view控件
     *
     * @param view view
     */
    public void getViewById(View view) {
        // Fields are filled from the given view, but the center image, the three containers and
        // the read-remind view are looked up in rlInflate; the only caller passes rlInflate so
        // both agree. An id absent from the layout leaves its field null.
        titleTextView = (TextView)view.findViewById(R.id.tv_titleBar_title);
        leftTextView = (AppCompatTextView)view.findViewById(R.id.tv_titleBarView_left);
        leftImageView = (ImageView)view.findViewById(R.id.iv_titleBarView_left);
        leftMessageView = (MessageView)view.findViewById(R.id.mv_left_msg_circle);
        rightTextView = (AppCompatTextView)view.findViewById(R.id.tv_titleBarView_right);
        rightImageView = (ImageView)view.findViewById(R.id.iv_titleBarView_right);
        centerTitleImg = (ImageView)rlInflate.findViewById(R.id.iv_titlebar_center_img);
        spliteView = view.findViewById(R.id.view_titleBar_splitLine);
        rlTitleContent = (RelativeLayout)rlInflate.findViewById(R.id.rl_titleBarView_middle);
        rlLeftContent = (RelativeLayout)rlInflate.findViewById(R.id.rl_titleBarView_left);
        rlRightContent = (RelativeLayout)rlInflate.findViewById(R.id.rl_titleBarView_right);
        rightReadRemindView = (ReadRemindView)rlInflate.findViewById(R.id.right_read_remind);
    }

    /**
     * 初始化view 属性（View值）
     */
    private void initData() {
        // Gives the spacer the status bar height so content starts below a transparent status bar;
        // onMeasure then adds the same height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isVersion19 = true;
            statusHeight = TransparentStatusBarUtil.getStatusBarPxHeight(context);
            viewStaus.getLayoutParams().height = statusHeight;
            viewStaus.setVisibility(View.VISIBLE);
        }
        // 设置标题栏背景
        if (titleBarViewBackground != null) {
            // An XML background always wins over the white default below.
            setBackgroundDrawable(titleBarViewBackground);
            LogUtil.i("set titlebar background");
        }
        // White only when nothing was given in XML and a split line is wanted; with
        // isNeedSplitLine false and no drawable the bar gets no background of its own.
        if (titleBarViewBackground == null && isNeedSplitLine == true) {
            setBackgroundColor(Color.WHITE);
        } else {
            LogUtil.i("titlebar use rootTag background");
        }
        // A view the style's layout lacks (the search and no-title styles have no title, left icon
        // or right items) passes its attribute over.
        // 设置标题文字
        if (titleText != null && titleTextView != null) {
            LogUtil.i("center is textView");
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(titleText);
        }
        if (leftIvDrawable != null && leftImageView != null) {
            LogUtil.i("left is imageView");
            leftImageView.setVisibility(View.VISIBLE);
            leftImageView.setImageDrawable(leftIvDrawable);
        }
        if (leftText != null && leftTextView != null) {
            LogUtil.i("left is textView");
            leftTextView.setVisibility(View.VISIBLE);
            leftTextView.setText(leftText);
        }
        // When XML gives both an image and text for the left, the image wins: the text made
        // visible just above is hidden again.
        if (leftIvDrawable != null && leftText != null && leftImageView != null) {
            leftTextView.setVisibility(View.GONE);
            leftImageView.setVisibility(View.VISIBLE);
        }
        // 设置右边图片
        if (rightIvDrawable != null && rightImageView != null) {
            LogUtil.i("right is imageView");
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageDrawable(rightIvDrawable);
        }
        // 设置右边文字
        if (rightText != null && rightTextView != null) {
            LogUtil.i("right is textView");
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(rightText);
        }
        // Same rule for the right: with both an image and text, only the image stays visible.
        if (rightIvDrawable != null && rightText != null && rightImageView != null) {
            rightTextView.setVisibility(View.GONE);
            rightImageView.setVisibility(View.VISIBLE);
        }
        // 显示底部分割线
        if (titleBarViewBackground == null && isNeedSplitLine == true && spliteView != null) {
            LogUtil.i("buttom have splite");
            spliteView.setVisibility(View.VISIBLE);
        }

        if (statusDrawable != null) {
            viewStaus.setBackgroundDrawable(statusDrawable);
        }

        // The header and tips views exist only in STYLE_HAVE_HEADER_TIPS, so these drawables have
        // no effect in other styles.
        if (headerIvDrawable != null && headerImageView != null) {
            headerImageView.setImageDrawable(headerIvDrawable);
        }

        if (tipsIvDrawable != null && titleTipsImageView != null) {
            titleTipsImageView.setImageDrawable(tipsIvDrawable);
        }
    }

    /**
     * 设置标题栏视图content的宽度
     */
    private void setTitleContentWidth() {
        // Returns at once for styles without a middle container.
        if (rlTitleContent == null) {
            return;
        }
        if (rlLeftContent != null) {
            // Posting to the left container defers reading widths to a later pass of the UI
            // message queue, normally after layout; read straight away, getWidth would still be 0.
            rlLeftContent.post(new Runnable() {
                @Override
                public void run() {
                    leftWidth = rlLeftContent.getWidth();
                    if (rlRightContent != null) {
                        rightWidth = rlRightContent.getWidth();
                    }
                    // Reserving twice the wider side keeps the title centred: screen 1080px, left
                    // 150px, right 200px gives 1080 − 2 × 200 = 680px for the middle.
                    int maxWH = Math.max(leftWidth, rightWidth);

                    int titleWidth = ScreenUtils.getScreenWidth(getContext()) - maxWH * 2;
                    ViewGroup.LayoutParams layoutParams = rlTitleContent.getLayoutParams();
                    layoutParams.width = titleWidth;
                    rlTitleContent.setLayoutParams(layoutParams);
                    // Requests a redraw after the new width; postInvalidate also works off the UI
                    // thread.
                    postInvalidate();
                }
            });
        }
    }

    // 设置自定义view 高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // titlebar use default height
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        /**
         * 设置titlebar view的高度
         */
        int height;
        // For wrap_content the height is the titlebar_height dimension plus the status bar; for
        // example 144px plus a 72px status bar gives 216px, passed on as AT_MOST.
        if (heightMode == MeasureSpec.AT_MOST) { // wrap_content
            if (isVersion19) {
                height = getResources()
                        .getDimensionPixelOffset(R.dimen.titlebar_height) + statusHeight;
            } else {
                height = getResources()
                        .getDimensionPixelOffset(R.dimen.titlebar_height);
            }
            heightSize = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            LogUtil.i("at_most");
        } else if (heightMode == MeasureSpec.EXACTLY) { // match_parent,固定大小
            // For an exact size the status bar is added on top, so the size given in layout
            // describes only the bar below it: 100px plus a 60px status bar measures as 160px.
            height = heightSize;
            if (isVersion19) {
                height += statusHeight;
            }
            heightSize = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            // UNSPECIFIED is passed through unchanged, without the status bar height.
            heightSize = heightMeasureSpec;
        }

        /**
         * 传递测量规格
         */
        super.onMeasure(widthMeasureSpec, heightSize);
    }

    /**
     * 设置AppCompatTextView View属性值
     *
     * @param view 绑定view
     * @param colors 设置字体值
     * @param size 设置字体大小
     */
    private void setViewAttr(AppCompatTextView view, ColorStateList colors, float size) {
        // Default color list when the XML gave none.
        if (colors == null) {
            colors = getResources().getColorStateList(R.color.color_titlebar_text_black);
        }
        // 字体大小超出13sp~15sp范围时调整自动缩放设置
        if (size > getResources().getDimension(R.dimen.text_size_15sp) || size < getResources().getDimension(R.dimen.text_size_13sp)) {
            // Passing 0, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE, turns auto-size off so the fixed
            // size set below takes effect; a 17sp size is outside 13–15sp and turns it off, while
            // 14sp leaves the layout's auto-size setting.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(view, 0);
        }
        view.setTextColor(colors);// 设置字体颜色
        // Pixel unit, because the sizes came from getDimension.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);// 设置文字大小
    }

    /**
     * 设置TextView View属性值
     *
     * @param view 绑定view
     * @param colors 设置字体值
     * @param size 设置字体大小
     */
    private void setViewAttr(TextView view, int colors, float size) {
    	 // Plain TextView variant for the title: an int color with no default and no auto-size
    	 // handling.
    	 view.setTextColor(colors);// 设置字体颜色
         view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);// 设置文字大小
    }

    /**
     * Init titlebar left click event.
     *
     * @param l click event listener implement.
     */
    public void setLeftOnClickListener(View.OnClickListener l) {
        // The same listener goes to both the text and the image, so the side responds whichever of
        // them is visible.
        if (leftTextView != null) {
            leftTextView.setOnClickListener(l);
        }
        if (leftImageView != null) {
            leftImageView.setOnClickListener(l);
        }
    }

    /**
     * Init titlebar right click event.
     *
     * @param l click event listener implement.
     */
    public void setRightOnClickListener(View.OnClickListener l) {
        if (rightTextView != null) {
            rightTextView.setOnClickListener(l);
        }
        if (rightImageView != null) {
            rightImageView.setOnClickListener(l);
        }
    }

    /**
     * Covers the whole right container, not just its text or image.
     */
    public void setRightRlOnClickListener(View.OnClickListener l) {
        if (rlRightContent != null) {
            rlRightContent.setOnClickListener(l);
        }
    }

    /**
     * 设置标题栏标题
     *
     * @param text 文本
     */
    public void setTitleBarViewTitle(CharSequence text) {
        // Made visible because initData shows the title only when XML gave a title text.
        if (titleTextView != null) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(text);
        }
        // 重新设置标题栏视图content的宽度
        setTitleContentWidth();
    }

    /**
     * 设置标题栏标题
     *
     * @param resId 资源id
     */
    public void setTitleBarViewTitle(int resId) {
        if (titleTextView != null) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(resId);
        }
        // 重新设置标题栏视图content的宽度
        setTitleContentWidth();
    }

    /**
     * 设置已经可读提醒的视图状态.
     *
     * @param visibility 状态(View.VISIBLE, View.INVISIBLE, View.GONE)
     */
    public void setReadRemindVisibility(int visibility) {
        // Only layouts that contain the read-remind view react; others leave this field null.
        if (rightReadRemindView != null) {
            rightReadRemindView.setVisibility(visibility);
        }
    }

    /**
     * 是否显示左边消息圈
     *
     * @param isShow 是否显示
     */
    public void showLeftMessageView(boolean isShow) {
        if (leftMessageView == null) {
            LogUtil.w("leftImageView==null");
            return;
        }
        if (isShow) {
            leftMessageView.setVisibility(View.VISIBLE);
        } else {
            leftMessageView.setVisibility(View.GONE);
        }

        // Called after each visibility change, whether shown or hidden.
        leftMessageView.init();

        // 重新设置标题栏视图content的宽度
        setTitleContentWidth();
    }

    /**
     * 是否显示右边消息圈
     *
     * @param isShow 是否显示
     */
    public void showRightMessageView(boolean isShow) {
        if (rightMessageView == null) {
            LogUtil.w("rightImageView==null");
            return;
        }
        if (isShow) {
            rightMessageView.setVisibility(View.VISIBLE);
        } else {
            rightMessageView.setVisibility(View.GONE);
        }

        rightMessageView.init();

        // 重新设置标题栏视图content的宽度
        setTitleContentWidth();
    }

    /**
     * 初始化左边消息圈
     */
    public void initLeftMessageView() {
        if (leftMessageView == null) {
            LogUtil.w("leftImageView==null");
            return;
        }
        // Resets the left message circle through MessageView; does nothing in layouts without it.
        leftMessageView.initDefaultMessageStatus();
    }

    /**
     * 初始化右边消息圈
     */
    public void initRightMessageView() {
        if (rightMessageView == null) {
            LogUtil.w("RightImageView==null");
            return;
        }
        rightMessageView.initDefaultMessageStatus();
    }

    /**
     * 当Activity销毁时 调用 销毁左边消息圈
     */
    public void destroyLeftMessageView() {
        if (leftMessageView == null) {
            LogUtil.w("leftImageView==null");
            return;
        }
        // Meant for Activity teardown; the field is kept, unlike in destroy, which also nulls it.
        leftMessageView.destroy();
    }

    /**
     * 当Activity销毁时 调用 销毁右边消息圈
     */
    public void destroyRightMessageView() {
        if (rightMessageView == null) {
            LogUtil.w("rightImageView==null");
            return;
        }
        rightMessageView.destroy();
    }

    /**
     * 是否显示底部分隔线
     *
     * @return boolean
     */
    public boolean isNeedSplitLine() {
        return isNeedSplitLine;
    }

    /**
     * 是否显示底部分隔线
     *
     * @param isNeedSplitLine 是否需要分割线
     */
    public void setNeedSplitLine(boolean isNeedSplitLine) {
        // The field changes only when the line exists, so in layouts without a line
        // isNeedSplitLine keeps its XML value.
        if (null != spliteView) {
            this.isNeedSplitLine = isNeedSplitLine;
            spliteView.setVisibility(isNeedSplitLine ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题栏背景
     *
     * @param color 颜色值
     */
    public void setTitleBarViewBackground(int color) {
        // The split line is only ever shown when there was no XML background, so it is hidden in
        // exactly that case; the search and no-title layouts have none. titleBarViewBackground
        // itself is not updated here, so isWhiteBackground still reports the XML state.
        if (titleBarViewBackground == null && spliteView != null) {
            spliteView.setVisibility(View.GONE);
        }
        setBackgroundColor(color);
    }

    /**
     * 标题栏背景
     *
     * @param drawable 图片
     */
    public void setTitleBarViewBackground(Drawable drawable) {
        // Hides the line like the color variant; a null drawable still hides it but leaves the
        // background as it was.
        if (titleBarViewBackground == null && spliteView != null) {
            spliteView.setVisibility(View.GONE);
        }
        if (drawable != null) {
            setBackgroundDrawable(drawable);
        }
    }

    /**
     * 设置左边文本
     *
     * @param charSequence 文字
     */
    public void setLeftTextViewText(CharSequence charSequence) {
        if (leftTextView != null) {
            // On the first runtime text, with no XML text, the hidden text view is made visible;
            // later calls only change the text.
            if (!isFirstSetLeftText && leftText == null) {
                isFirstSetLeftText = true;
                setLeftTvVisibleOrInvisible(true);
            }
            leftTextView.setText(charSequence);
            // 重新设置标题栏视图content的宽度
            setTitleContentWidth();
        }
    }

    /**
     * 设置左边文本
     *
     * @param resId 文字资源id
     */
    public void setLeftTextViewText(int resId) {
        if (leftTextView != null) {
            // Same first-call rule as the CharSequence variant.
            if (!isFirstSetLeftText && leftText == null) {
                isFirstSetLeftText = true;
                setLeftTvVisibleOrInvisible(true);
            }
            leftTextView.setText(resId);
            // 重新设置标题栏视图content的宽度
            setTitleContentWidth();
        }
    }

    /**
     * 设置右边文本
     *
     * @param charSequence 文字
     */
    public void setRightTextViewText(CharSequence charSequence) {
        if (rightTextView != null) {
            // On the first runtime text, with no XML right text, the view is made visible once.
            if (!isFirstSetRightText && rightText == null) {
                isFirstSetRightText = true;
                setRightTvVisibleOrInvisible(true);
            }
            rightTextView.setText(charSequence);
            // 重新设置标题栏视图content的宽度
            setTitleContentWidth();
        }
    }

    /**
     * 设置右边文本
     *
     * @param resId 文字资源id
     */
    public void setRightTextViewText(int resId) {
        if (rightTextView != null) {
            // Same first-call rule as the CharSequence variant.
            if (!isFirstSetRightText && rightText == null) {
                isFirstSetRightText = true;
                setRightTvVisibleOrInvisible(true);
            }
            rightTextView.setText(resId);
            // 重新设置标题栏视图content的宽度
            setTitleContentWidth();
        }
    }

    /**
     * 设置右边图标
     *
     * @param resId 资源id
     */
    public void setRightIvDrawable(int resId) {
        if (rightImageView != null) {
            // On the first runtime image, with no XML right image, the image view is made visible
            // once.
            if (!isFirstSetRightIv && rightIvDrawable == null) {
                isFirstSetRightIv = true;
                rightImageView.setVisibility(View.VISIBLE);
            }
            rightImageView.setImageResource(resId);
            // 重新设置标题栏视图content的宽度
            setTitleContentWidth();
        }
    }

    /**
     *　设置右边图像将bitmap传入
     * @param bt　bitmap
     */
    public void setRightIvBitMapImg(Bitmap bt){
    	// A null bitmap is ignored; unlike setRightIvDrawable this does not change visibility, so
    	// the image stays hidden if it was never shown.
    	if (rightImageView != null&&bt!=null){
    		rightImageView.setImageBitmap(bt);
    		 setTitleContentWidth();
    	}
    }

    /**
     * 设置左边文字是否可以点击
     *
     * @param isEnable 状态
     */
    public void setLeftTextViewEnable(boolean isEnable) {
        if (leftTextView != null) {
            leftTextView.setEnabled(isEnable);
        }
    }

    /**
     * 设置右边文字是否可以点击
     *
     * @param isEnable 状态
     */
    public void setRightTextViewEnable(boolean isEnable) {
        if (rightTextView != null) {
            rightTextView.setEnabled(isEnable);
        }
    }

    /**
     * 设置左边文本显示隐藏
     *
     * @param isShow 文字状态（显示或隐藏）
     */
    public void setLeftTvVisibleOrInvisible(boolean isShow) {
        // Unlike the other three visibility setters this does not recompute the middle width; the
        // left text setters recompute it right after calling it.
        if (leftTextView != null) {
            if (isShow) {
                leftTextView.setVisibility(View.VISIBLE);
            } else {
                leftTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置左边图像显示隐藏
     *
     * @param isShow 图像状态（显示或隐藏）
     */
    public void setLeftIvVisibleOrInvisible(boolean isShow) {
        // Recomputes the middle width because hiding or showing the image changes the left
        // container's width.
        if (leftImageView != null) {
            if (isShow) {
                leftImageView.setVisibility(View.VISIBLE);
            } else {
                leftImageView.setVisibility(View.GONE);
            }
            // 重新设置标题栏视图content的宽度
            setTitleContentWidth();
        }
    }

    /**
     * 设置右边文本显示隐藏
     *
     * @param isShow 文字状态（显示或隐藏）
     */
    public void setRightTvVisibleOrInvisible(boolean isShow) {
        if (rightTextView != null) {
            if (isShow) {
                rightTextView.setVisibility(View.VISIBLE);
            } else {
                rightTextView.setVisibility(View.GONE);
            }
            // 重新设置标题栏视图content的宽度
            setTitleContentWidth();
        }
    }

    /**
     * 设置右边图像显示隐藏
     *
     * @param isShow 图像状态（显示或隐藏）
     */
    public void setRightIvVisibleOrInvisible(boolean isShow) {
        if (rightImageView != null) {
            if (isShow) {
                rightImageView.setVisibility(View.VISIBLE);
            } else {
                rightImageView.setVisibility(View.GONE);
            }
            // 重新设置标题栏视图content的宽度
            setTitleContentWidth();
        }
    }

    /**
     * 设置右边图片透明度
     *
     * @param alpha 透明度
     */
    public void setRightIvAlpha(float alpha) {
        if (rightImageView != null) {
            rightImageView.setAlpha(alpha);
        }
    }

    /**
     * 设置标题文字颜色
     *
     * @param color 颜色
     */
    public void setTitleTvTextColor(int color) {
        if (titleTextView != null) {
            titleTextView.setTextColor(color);
        }
    }

    /**
     * 设置titlebar title文字颜色
     *
     * @param colorStateList 颜色
     */
    public void setTitleTvTextColor(ColorStateList colorStateList) {
        if (null != titleTextView) {
            titleTextView.setTextColor(colorStateList);
        }
    }

    /**
     * 设置左边文本颜色
     *
     * @param color 左边文字颜色
     */
    public void setLeftTvTextColor(int color) {
        if (leftTextView != null) {
            leftTextView.setTextColor(color);
        }
    }

    /**
     * 设置titlebar 左边文本颜色
     *
     * @param colorStateList 颜色
     */
    public void setLeftTvTextColor(ColorStateList colorStateList) {
        if (null != leftTextView) {
            leftTextView.setTextColor(colorStateList);
        }
    }

    /**
     * 设置左边图片
     *
     * @param resId 资源id
     */
    public void setLeftIvDrawable(int resId) {
        // Changes only the image; visibility and the middle width are left as they were.
        if (leftImageView != null) {
            leftImageView.setImageResource(resId);
        }
    }

    /**
     * 设置右边文本颜色
     *
     * @param color 右边文字颜色
     */
    public void setRightTvTextColor(int color) {
        if (rightTextView != null) {
            rightTextView.setTextColor(color);
        }
    }

    /**
     * 设置titlebar 右边文本颜色
     *
     * @param colorStateList 颜色
     */
    public void setRightTvTextColor(ColorStateList colorStateList) {
        if (null != rightTextView) {
            rightTextView.setTextColor(colorStateList);
        }
    }

    /**
     * 判断当前背景是否为白色（未设置自定义背景）
     *
     * @return true: 是；false: 否
     */
    public boolean isWhiteBackground() {
        // True whenever no XML background was given, including when isNeedSplitLine was false and
        // initData set no white background.
        return titleBarViewBackground == null;
    }

    public void setTitleBarViewContentVisibleOrInvisible(boolean isVisibleOrInvisible) {
        if (isVisibleOrInvisible == true) {
            // Showing leaves this bar's layout params as they are.
            rlTitleBarviewContent.setVisibility(VISIBLE);
        } else {
            rlTitleBarviewContent.setVisibility(GONE);
            // Hiding also replaces this bar's layout params with contentParams, so with the
            // content gone the bar measures as wrap_content, which in onMeasure is the bar height
            // plus the status bar.
            this.setLayoutParams(contentParams);
        }
    }

    public void startLoadingAnimation() {
        if (mLoadingAnimation == null) {
            // Created once with the frame ids from getAnimationImageRes and reused by later starts
            // until recycleLoadingAnimation clears it.
            mLoadingAnimation = new FrameAnimation(ivLoading, getAnimationImageRes(), 100, true);
        }
        // Checked so that repeated starts do not restart a running animation.
        if (!mLoadingAnimation.isRunning()) {
            mLoadingAnimation.startFrameAnimation();
        }
        ivLoading.setVisibility(VISIBLE);
    }

    public void stopLoadingAnimation() {
        // Hidden first; the animation instance is kept so the next start reuses it.
        ivLoading.setVisibility(GONE);
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stopFrameAnimation();
            ivLoading.clearAnimation();
        }
    }

    /**
     * False before the first start and after recycleLoadingAnimation.
     */
    public boolean getStateLoadingAnimation() {
        if (mLoadingAnimation != null) {
            return mLoadingAnimation.isRunning();
        }
        return false;
    }

    public void recycleLoadingAnimation() {
        // Drops the instance, so the next start builds a new one from the resource array.
        ivLoading.setVisibility(GONE);
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stopFrameAnimation();
        }
        mLoadingAnimation = null;
    }

    private int[] getAnimationImageRes() {
        // Frame drawable ids in array order; an item that is not a resource gives -1.
        TypedArray frameArray = getResources().obtainTypedArray(R.array.array_ic_titleBar_loading);
        int count = frameArray.length();
        int[] imageRes = new int[count];
        for (int i = 0; i < count; i++) {
            imageRes[i] = frameArray.getResourceId(i, -1);
        }
        frameArray.recycle();
        return imageRes;
    }

    public ImageView getCenterTitleImg() {
        return centerTitleImg;
    }

    /**
     * Only the search style sets searchEditTextView; every other type has no search box, so the
     * watcher is not set and the search text is empty.
     */
    public void setSearchEditTextWatcher(SearchEditTextView.SearchEditTextWatcher searchEditTextWatcher) {
        if (searchEditTextView != null) {
            searchEditTextView.setSearchEditTextWatcher(searchEditTextWatcher);
        }
    }

    public String getSearchEditText() {
        // Trimmed, so " hello " returns "hello".
        return searchEditTextView == null ? "" : searchEditTextView.getText().toString().trim();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the bar, so it does not fall through to views
        // underneath; children such as the side views still get their clicks first.
        return true;
    }

    /**
     * 设置左边头像
     *
     * @param resId 资源id
     */
    public void setHeaderIvDrawable(int resId) {
        if (headerImageView != null) {
            headerImageView.setImageResource(resId);
        }
    }

    /**
     * 设置左边头像
     * @param bt 图片bitmap
     */
    public void setHeaderIvDrawable(Bitmap bt){
    	// A null bitmap is ignored and the current image stays.
    	if (headerImageView!=null&&bt!=null){
    		headerImageView.setImageBitmap(bt);
    	}
    }

    /**
     * 设置右边提示图标
     *
     * @param resId 资源id
     */
    public void setTipsIvDrawable(int resId) {
        if (titleTipsImageView != null) {
            titleTipsImageView.setImageResource(resId);
        }
    }

    public void setTipsIvDrawable(Bitmap bt){
    	// A null bitmap is ignored and the current tips image stays.
    	if (titleTipsImageView!=null&&bt!=null){
    		titleTipsImageView.setImageBitmap(bt);
    	}
    }

    /**
     * 设置右边提示图标显示隐藏
     *
     * @param isShow 状态
     */
    public void setTipsIvVisibleOrInvisible(boolean isShow) {
        if (titleTipsImageView != null) {
            if (isShow) {
                titleTipsImageView.setVisibility(View.VISIBLE);
            } else {
                titleTipsImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 改变读取提示图片,启动动画
     */
    public void startTipsAnimation(int startRotation, int endRotation) {
        // A new animator is built on each call; with duration 0 the icon jumps straight to
        // endRotation, so startTipsAnimation(0, 180) flips it at once.
        tipRotationAnimation = ObjectAnimator.ofFloat(titleTipsImageView, "rotation", startRotation, endRotation);
        if (titleTipsImageView != null) {
            tipRotationAnimation.cancel();
            tipRotationAnimation.setDuration(0);
            tipRotationAnimation.start();
        }
    }

    /**
     * 取消读取提示动画
     */
    public void releaseTipsAnimation() {
        // Does nothing before the first startTipsAnimation.
        if (tipRotationAnimation != null) {
            tipRotationAnimation.cancel();
            tipRotationAnimation.removeAllListeners();
        }
    }

    /**
     * 当退出当前Activity时释放消息圈
     */
    public void destroy() {
        // Releases the left message circle and nulls it, so later left-message calls log a warning
        // and return; the right one is released separately by destroyRightMessageView.
        if (leftMessageView != null) {
            leftMessageView.destroy();
            leftMessageView = null;
        }
    }

    /**
     * 设置ImageView内容描述
     *
     * @param view 绑定view
     * @param description 内容描述
     */
    private void setViewAttr(ImageView view, CharSequence description) {
        // Sets the text that accessibility services read for the image.
        view.setContentDescription(description);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    /**
     * setClickable(false) is overridden by a later setOnClickListener, which makes the view
     * clickable again, so call this after setting the right listeners.
     */
    public void setRightViewState(boolean state) {
        if (null != rightTextView) {
            rightTextView.setEnabled(state);
            rightTextView.setClickable(state);
        }
        if (null != rightImageView) {
            rightImageView.setEnabled(state);
            rightImageView.setClickable(state);
        }
    }
}
