/*
 * A FrameLayout that stacks a full-size StickyHeaderListView with a header layout of fixed height
 * drawn over it, and animates that header as the list scrolls. The constructor must run in order:
 * attributes are copied into fields, then the views are built from those fields, then data is
 * pushed into the header views and a scroll listener is installed. On each scroll event,
 * getHeaderScrollY measures how far the content has moved, and setScroll shifts the header up by
 * no more than myMaxShrinkDis. The resulting 0..1 progress then moves, fades and scales the title,
 * rolling-number and number views toward the logo view, using the shared scratch rectangles mRect1
 * and mRect2.
 */
package com.brirevan.widget.phone.stickyHeaderList;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.stickyHeaderList.view.HeaderNumberView;
import com.brirevan.widget.phone.stickyHeaderList.view.HeaderRollNumberView;
import com.brirevan.widget.phone.stickyHeaderList.view.HeaderTextView;
import com.brirevan.widget.phone.stickyHeaderList.view.StickyHeaderListView;

/**
 *         往上推可以缩小、往下拉可以还原动画的listView组件
 */
public class StickyHeaderList extends FrameLayout {

    private Context                     context;
    private String                      TAG                 = "mStickyHeaderList";
    private StickyHeaderListView        stickyHeaderListView;
    private RelativeLayout              mHeader;
    private RelativeLayout              headerPicture;
    private HeaderTextView              headerTextView;
    private HeaderNumberView            numberView;
    private HeaderRollNumberView        rollNumberView;
    private String                      mainText;
    private int                         mainTextColor;
    private String                      mainNumber;
    private int                         mainNumberColor;
    private Drawable                    stickyViewBackground;
    /**
     * Header height in pixels; used for the list's header height, for the overlay header's layout
     * height, and again for headerPicture in onDraw.
     */
    private float                       stickyViewHeight;
    /**
     * Largest distance the header may move up; initData negates it into mMinHeaderTranslation.
     */
    private float                       myMaxShrinkDis;
    /**
     * Negative lower bound for the header's translationY, and also the divisor that turns the
     * current translation into 0..1 progress.
     */
    private int                         mMinHeaderTranslation;
    /**
     * Last scroll distance computed in onScroll.
     */
    private int                         scrollY;
    private Drawable                    circleviewBackground;
    private String                      bottomText;
    private float                       circleviewRadius;

    private ImageView                     ivStickyBottom;
    private TextView                      tvStickyBottom;
    private AccelerateDecelerateInterpolator mSmoothInterpolator;
    /**
     * Scratch rectangles reused by every animation method on every scroll event; each call
     * overwrites both, so no values carry over between calls.
     */
    private RectF mRect1 = new RectF();
    private RectF mRect2 = new RectF();

    public StickyHeaderList(Context context) {
        this(context, null);
    }

    public StickyHeaderList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView reads stickyViewHeight, and initData uses the views that initView creates, so these
     * three calls must stay in this order.
     */
    public StickyHeaderList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        //1.加载属性配置文件
        initAttrs(attrs);
        //2.初始化
        initView();
        //3.设置数据
        initData();
    }

    /**
     * 初始化属性配置文件
     */
    private void initAttrs(AttributeSet attrs) {
        // Every value is copied into fields, so the TypedArray is recycled at the end.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickyHeaderList);
        // 堆头主题文字
        mainText = a.getString(R.styleable.StickyHeaderList_sticky_mainText);
        // 堆头主题文字颜色
        mainTextColor = a.getColor(R.styleable.StickyHeaderList_sticky_mainTextColor, getResources()
                .getColor(R.color.color_black_000));
        // 堆头数值
        mainNumber = a.getString(R.styleable.StickyHeaderList_sticky_mainNumber);

        // 堆头主题数字颜色
        mainNumberColor = a.getColor(R.styleable.StickyHeaderList_sticky_mainNumberColor, getResources()
                .getColor(R.color.color_black_000));

        // 整个stickHead布局高度
        stickyViewHeight = a.getDimension(R.styleable.StickyHeaderList_sticky_allHeight, getResources()
                .getDimension(R.dimen.sticky_header_allheight));

        // 整个stickHead布局背景
        stickyViewBackground = a.getDrawable(R.styleable.StickyHeaderList_sticky_allBackground);
        // 拉动形变最大距离
        myMaxShrinkDis = a.getDimension(R.styleable.StickyHeaderList_sticky_maxShrinkDis,

                getResources().getDimension(R.dimen.sticky_maxShrinkDis));

        // 背后圆圈背景
        circleviewBackground = a.getDrawable(R.styleable.StickyHeaderList_sticky_circleview_Background);
        // Stays null when the attribute is absent; initData shows the bottom TextView only when it
        // is non-null.
        bottomText = a.getString(R.styleable.StickyHeaderList_sticky_bottomText);
        //圈圈半径
        circleviewRadius = a.getDimension(R.styleable.StickyHeaderList_sticky_circleviewRadius, getResources()
                .getDimension(R.dimen.sticky_cirleView_radius));
        a.recycle();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Eases the linear header progress before it reaches the animation methods.
        mSmoothInterpolator = new AccelerateDecelerateInterpolator();
        // 1.列表与头布局
        LayoutParams listViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The list is added before the header, and FrameLayout draws children in the order they
        // were added, so the header is drawn on top of the list; the list is given the same height
        // as the overlay header.
        stickyHeaderListView = new StickyHeaderListView(context);
        stickyHeaderListView.setListViewHeaderHeight((int) stickyViewHeight);
        stickyHeaderListView.setLayoutParams(listViewParams);
        addView(stickyHeaderListView);
        LayoutParams headerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) stickyViewHeight);
        // Inflated with no root, so the layout params are set explicitly on the next line.
        mHeader = (RelativeLayout) View.inflate(context, R.layout.sticky_headershow, null);
        mHeader.setLayoutParams(headerParams);
        addView(mHeader);

        //1.背景图片
        headerPicture = mHeader.findViewById(R.id.header_picture);
        // 主体内容
        numberView = mHeader.findViewById(R.id.numberView_sticky);
        headerTextView = mHeader.findViewById(R.id.headerTextView_sticky);
        rollNumberView = mHeader.findViewById(R.id.rollNumberView_sticky);
        ivStickyBottom = mHeader.findViewById(R.id.iv_sticty_bottom);
        tvStickyBottom = mHeader.findViewById(R.id.tv_sticky_bottom);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //1.装载背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // setBackground needs API 16 or higher; on older versions no background is applied.
            headerPicture.setBackground(stickyViewBackground);
        }
        //2.装载文字和对应颜色
        headerTextView.setTitleText(mainText, mainTextColor, (int) circleviewRadius);
        //带动画积分的赋值
        rollNumberView.setIntegralText(mainNumber, mainNumberColor);

        //底部文字不为空时显示底部文字
        if (bottomText != null) {
            tvStickyBottom.setVisibility(View.VISIBLE);
            tvStickyBottom.setText(bottomText);
        }
        headerTextView.setCircleBackground(circleviewBackground);
        rollNumberView.setIntegralText(mainNumber, mainNumberColor);
        //不带动画积分的赋值，未配置数值时不显示
        if (mainNumber != null) {
            numberView.setIntegralText(Integer.parseInt(mainNumber));
            numberView.setIntegralText(Integer.parseInt(mainNumber));
        }

        // AbsListView keeps a single scroll listener, so this one is the only thing that drives
        // the header animation.
        stickyHeaderListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Each list scroll event recomputes the header offset and updates the animations
                // to match. Until the first layout the views have no size, so their size ratios
                // would be NaN, which setScaleX refuses.
                if (!isLaidOut()) {
                    return;
                }
                scrollY = getHeaderScrollY();
                setScroll(scrollY);
            }
        });

        float headHeight = getResources().getDimensionPixelSize(
                R.dimen.sticky_header_allheight);
        float headLeaveHeight = getResources().getDimensionPixelSize(
                R.dimen.sticky_leave_height);
        // For example, a myMaxShrinkDis of 150.7px becomes -150, so the header can move up at most
        // 150 pixels.
        mMinHeaderTranslation = -(int) myMaxShrinkDis;

    }


    /**
     * 设置列表适配器
     */
    public void setListViewAdapter(ListAdapter adapter) {
        stickyHeaderListView.setAdapter(adapter);
    }

    /**
     * 获取整个组件对象
     */
    public StickyHeaderListView getListViewObject() {
        // Calling setOnScrollListener on the returned list replaces the listener installed in
        // initData, which stops the header animation.
        return stickyHeaderListView;
    }

    /**
     * 动态配置大标题数值
     */
    public void setMainNumber(String numberText) {
        // numberText must be a parsable integer; null or non-integer text throws from parseInt
        // after the rolling view has already been updated.
        rollNumberView.setIntegralText(numberText, mainNumberColor);
        numberView.setIntegralText(Integer.parseInt(numberText));
    }

    /**
     * headerTextView切换点击事件
     * @param onClickListener
     */
    public void setMainContentOnClickListener(View.OnClickListener onClickListener) {
        headerTextView.setOnClickListener(onClickListener);
    }

    /**
     * Header滑动距离
     *
     * @return 滑动距离
     */
    private int getHeaderScrollY() {
        // Returns 0 while the list has no children, which leaves the header at rest.
        if (stickyHeaderListView == null || stickyHeaderListView.getChildAt(0) == null) {
            return 0;
        }

        View firstChildView = stickyHeaderListView.getChildAt(0);
        int itemFirstIndex = stickyHeaderListView.getFirstVisiblePosition();
        int itemHeight = firstChildView.getHeight();
        int itemTop = firstChildView.getTop();
        int headerPos = itemFirstIndex >= 1 ? mHeader.getHeight() : 0;
        // This assumes every row above has the same height as the first visible one. For example,
        // position 3, row height 100, top -20 and header height 300 give 3*100 + 20 + 300 = 620.
        return itemFirstIndex * itemHeight - itemTop + headerPos;
    }

    /**
     * 根据滑动距离设置头布局位移及其内容的动画效果
     */
    private void setScroll(int y) {
        // 限制头布局的最大上移距离
        float maxTranslation = Math.max(-y, mMinHeaderTranslation);
        // -y is clamped at mMinHeaderTranslation: with a bound of -150, y=40 gives -40 and y=400
        // gives -150. Progress is this translation divided by the bound, so -75 gives 0.5, which
        // the accelerate-decelerate curve maps back to 0.5.
        mHeader.setTranslationY(maxTranslation);

        // 头布局位移进度，范围0~1
        float p = clamp(mHeader.getTranslationY() / mMinHeaderTranslation, 0, 1);

        // 效果：文字向logo位置靠拢且缩放、透明度变化
        setHeaderTextViewAnimation(headerTextView, getActionAlpha(),
                mSmoothInterpolator.getInterpolation(p));
        // 效果：数字向logo位置靠拢且透明度变化
        setRollNumberAnimation(rollNumberView, getActionAlpha(),
                mSmoothInterpolator.getInterpolation(p));
        // 效果：数字向logo位置靠拢
        setNumberAnimation(numberView, getActionAlpha(),
                mSmoothInterpolator.getInterpolation(p));
    }

    /**
     * 将数值限制在[min, max]范围内
     */
    public static float clamp(float value, float min, float max) {
        // Math.min caps the value at max, then Math.max raises it to min.
        return Math.max(min, Math.min(value, max));
    }

    /**
     * At p=1 the view moves 0.4 times the sum-of-edges difference, which is 0.8 of the distance
     * between the two vertical centres, and it scales toward the logo's size. Alpha falls three
     * times faster than the scale. For example, with a logo 40 wide and text 200 wide the ratio is
     * 0.2; at p=0.25 the scale is 0.8 and the alpha is 1 - 0.8*0.75 = 0.4.
     */
    private void setHeaderTextViewAnimation(View view, View viewAlpha, float p) {
        //第一个View的矩形
        getOnScreenRect(mRect1, view);
        //第二个View的矩形
        getOnScreenRect(mRect2, viewAlpha);

        float yTranslation = (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom) * p * 0.4f;
        float alpha = 1f + (mRect2.width() / mRect1.width() - 1f) * p * 3;
        float sX = 1f + (mRect2.width() / mRect1.width() - 1f) * p;
        float sY = 1f + (mRect2.height() / mRect1.height() - 1f) * p;

        //View自身的高度、宽度是不会改变的
        view.setTranslationY(yTranslation - mHeader.getTranslationY());
        view.setAlpha(alpha);
        view.setScaleX(sX);
        view.setScaleY(sY);
    }

    /**
     * Same approach as the title, with a 0.3 movement factor, alpha falling at twice the
     * width-ratio rate, and no scaling.
     */
    private void setRollNumberAnimation(View view, View viewAlpha, float p) {
        //第一个View的矩形
        getOnScreenRect(mRect1, view);
        //第二个View的矩形
        getOnScreenRect(mRect2, viewAlpha);

        float yTranslation = (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom) * p * 0.3f;
        float alpha = 1f + (mRect2.width() / mRect1.width() - 1f) * p * 2;

        //View自身的高度、宽度是不会改变的
        view.setTranslationY(yTranslation - mHeader.getTranslationY());
        view.setAlpha(alpha);
    }

    /**
     * Moves only, with a 0.3 factor; alpha and scale are left unchanged.
     */
    private void setNumberAnimation(View view, View viewAlpha, float p) {
        //第一个View的矩形
        getOnScreenRect(mRect1, view);
        //第二个View的矩形
        getOnScreenRect(mRect2, viewAlpha);
        float yTranslation = (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom) * p * 0.3f;

        //View自身的高度、宽度是不会改变的
        view.setTranslationY(yTranslation - mHeader.getTranslationY());
    }

    /**
     * Same approach with a 0.15 movement factor and an alpha that starts from 0.5 instead of 1.
     */
    private void interpolateProAlpha(View view, View viewAlpha, float p) {
        getOnScreenRect(mRect1, view);
        getOnScreenRect(mRect2, viewAlpha);
        float yTranslation = (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom) * p * 0.15f;
        float alpha = 0.5f + (mRect2.width() / mRect1.width() - 1f) * p * 2;
        //View自身的高度、宽度是不会改变的
        view.setTranslationY(yTranslation - mHeader.getTranslationY());
        view.setAlpha(alpha);
    }

    // 获取View在父布局中的矩形区域
    private RectF getOnScreenRect(RectF rect, View view) {
        // The rectangle holds layout bounds within the parent, which ignore translation and scale.
        // Because of that, repeated animation calls start from the same rectangle instead of
        // adding to earlier changes.
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }

    private ImageView getActionAlpha() {
        // Looked up on every call, and setScroll calls it three times per scroll event; the id
        // must exist in the header layout.
        return mHeader.findViewById(R.id.header_logo_Alpha);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG, "onDraw=");

        //控制背景高度
        ViewGroup.LayoutParams headerPictureParams = headerPicture.getLayoutParams();
        Log.i(TAG, "headerPictureParams=" + headerPictureParams.height);
        // Only the field of the existing params object is changed, so the new height is used at
        // the next layout pass, not in this draw.
        headerPictureParams.height = (int) stickyViewHeight;
        Log.i(TAG, "stickyViewHeight=" + stickyViewHeight);

        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

}
