/*
 * Defines an abstract list-row view with a title, two content lines, left, right and head images,
 * an arrow and a red spot, on top of BaseListItemStructure. initAttr reads styled attributes into
 * fields, bindView looks up the child views by id in the subclass-supplied view, bindData pushes
 * the field values into those views and sets each one's visibility, and initListener attaches
 * click listeners. Each of these ends by calling a subclass hook. The public getters and setters
 * act on the bound views directly and do nothing, or return null or 0, while a view is unbound.
 * Visibility follows content: empty text or a missing image hides its view.
 */
package com.brirevan.widget.phone.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.common.readremind.ReadRemindView;
import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.view.CircleImageView;

/**
 * item显示组件，支持左图，右图，头像，主标题，2个辅标题，箭头，红点
 *
 */
@SuppressWarnings({"InnerClassMayBeStatic", "unused"})
public abstract class BaseListItem extends BaseListItemStructure {

    /**
     * 各种属性
     */
    protected ConstraintLayout item;


    // Found by id in bindView and null until then. Every accessor checks for null, so an unbound
    // or absent view is silently skipped.
    protected TextView title, content1, content2;
    protected ImageView leftImage, rightImage, arrowImage;
    protected CircleImageView headImage;
    protected ReadRemindView readSpot;
    protected ConstraintLayout content;
    /**
     * 布局内容
     */
    protected View view;
    // Filled from attributes in initAttr and applied once in bindData. The public setters write to
    // the views, not to these fields, so the two can differ later.
    protected String titleText, content1Text, content2Text;
    protected int titleTextColor, content1TextColor, content2TextColor;
    /**
     * 背景圆角样式，顶部，底部，全部，无
     */
    private int backgroundType;
    /**
     * title 的字号，content1的字号,content2的字号
     */
    protected float titleTextSize, content1TextSize, content2TextSize;
    // Not assigned in this class. getContentParams returns whatever a subclass stores here.
    protected RelativeLayout.LayoutParams contentParams;

    // These private drawables come only from attributes and are read only by bindData.
    private Drawable headImageDrawable;
    private Drawable arrowImageDrawable;
    /**
     * 左图的图片，右图的图片，右图的描述
     */
    private Drawable leftImageDrawable;
    private Drawable rightImageDrawable;
    private String rightImageDesc;
    // In bindData this overrides the drawable-based visibility of the arrow.
    private boolean isShowArrowImage;

    private boolean isShowRedSpot;

    // Kept so that initListener can attach listeners stored before it runs. The setters also
    // attach them immediately.
    protected View.OnClickListener leftImageClickListener;

    protected View.OnClickListener rightImageClickListener;
    protected View.OnClickListener itemClickListener;


    public View.OnClickListener getLeftImageClickListener() {
        return leftImageClickListener;
    }

    /**
     * 添加LeftImageClickListener 监听
     *
     */
    public void setLeftImageClickListener(View.OnClickListener leftImageClickListener) {
        this.leftImageClickListener = leftImageClickListener;
        // Attaching at once covers a listener set after initListener has run. A null listener is
        // skipped, so an earlier listener stays on the view.
        initViewClickListener(leftImage, leftImageClickListener);
    }


    public View.OnClickListener getRightImageClickListener() {
        return rightImageClickListener;
    }
    /**
     * 添加RightImageClickListener 监听
     *
     */
    public void setRightImageClickListener(View.OnClickListener rightImageClickListener) {
        this.rightImageClickListener = rightImageClickListener;
        initViewClickListener(rightImage, rightImageClickListener);
    }

    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * 添加ItemClickListener 监听
     *
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // This goes on the whole row (this), not on the inner item layout, and it is attached only
        // here, never in initListener.
        initViewClickListener(this, itemClickListener);
    }



    public BaseListItem(Context context) {
        super(context);
    }

    public BaseListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 主标题的字符串
     *
     */
    public CharSequence getTitleText() {
        // Returns the view's current text, not the titleText field read from attributes.
        return title == null ? null : title.getText();
    }
    
    // The title is hidden when the new text is null or empty. Example: "" leaves it GONE, while
    // "Wifi" makes it VISIBLE.
    public void setTitleText(String titleText) {
        this.setTextViewText(title, titleText);
        setTextViewShow(title);
    }

    /**
     * 获取主标题的文字大小
     *
     */
    public float getTitleTextSize() {
        // Returns pixels as the TextView reports them, and 0 while unbound.
        return title == null ? 0 : title.getTextSize();
    }

    public void setTitleTextSize(float titleTextSize) {
        // The size is taken as pixels, matching getTitleTextSize, so reading a size and writing it
        // back round-trips. Example: 17sp at a density of 3 with font scale 1 is 51 px.
        this.setTextViewTextSize(title, titleTextSize);
    }

    public int getTitleTextColor() {
        // Returns 0 while unbound, which as an ARGB colour is fully transparent.
        return title == null ? 0 : title.getCurrentTextColor();
    }

    public void setTitleTextColor(int titleTextColor) {
        this.setTextViewTextColor(title, titleTextColor);
    }

    /**
     * 获取内容1 的文字
     *
     */
    public CharSequence getContent1Text() {
        return content1 == null ? null : content1.getText();
    }

    public void setContent1Text(String content1Text) {
        this.setTextViewText(content1, content1Text);
        setTextViewShow(content1);
    }

    /**
     * 获取内容1 的文字大小
     *
     */
    public float getContent1TextSize() {
        return content1 == null ? 0 : content1.getTextSize();
    }

    public void setContent1TextSize(float content1TextSize) {
        this.setTextViewTextSize(content1, content1TextSize);
    }

    public int getContent1TextColor() {
        return content1 == null ? 0 : content1.getCurrentTextColor();
    }

    public void setContent1TextColor(int content1TextColor) {
        this.setTextViewTextColor(content1, content1TextColor);
    }

    /**
     * 获取内容2 的文字
     *
     */
    public CharSequence getContent2Text() {
        return content2 == null ? null : content2.getText();
    }

    public void setContent2Text(String content2Text) {
        this.setTextViewText(content2, content2Text);
        setTextViewShow(content2);
    }

    /**
     * 获取内容2 的文字大小
     *
     */
    public float getContent2TextSize() {
        return content2 == null ? 0 : content2.getTextSize();
    }

    public void setContent2TextSize(float content2TextSize) {
        this.setTextViewTextSize(content2, content2TextSize);
    }

    public int getContent2TextColor() {
        return content2 == null ? 0 : content2.getCurrentTextColor();
    }

    public void setContent2TextColor(int content2TextColor) {
        this.setTextViewTextColor(content2, content2TextColor);
    }

    /**
     * 箭头是否显示
     *
     */
    public boolean isShowArrowImage() {
        // This reads the arrow's actual visibility rather than the attribute, so it is false while
        // unbound.
        return checkViewShow(arrowImage);
    }

    public void setShowArrowImage(boolean isShowArrowImage) {
        // Only visibility changes; the arrow's drawable is left as it is.
        setViewVisible(arrowImage, isShowArrowImage);
    }

    /**
     * 箭头的图片
     *
     */
    public Drawable getArrowImageDrawable() {
        return arrowImage == null ? null : arrowImage.getDrawable();
    }

    // setImageViewDrawable shows or hides the view, and setImageViewShow applies the same drawable
    // test again. With null the arrow is hidden but its previous image stays on the view.
    public void setArrowImageDrawable(Drawable drawable) {
        setImageViewDrawable(arrowImage, drawable);
        setImageViewShow(arrowImage, drawable, null);
    }

    public void setArrowImageDrawableRes(@DrawableRes int resId) {
        // A resId of 0 hides the view and any other value shows it. The resource itself is not
        // checked.
        setImageViewDrawableRes(arrowImage, resId);
        setImageViewShow(arrowImage, resId);
    }

    /**
     * 左图的图片
     *
     */
    public Drawable getLeftImageDrawable() {
        return leftImage == null ? null : leftImage.getDrawable();
    }

    public void setLeftImageDrawable(Drawable drawable) {
        setImageViewDrawable(leftImage, drawable);
        setImageViewShow(leftImage, drawable, null);
    }

    public void setLeftImageDrawableRes(@DrawableRes int resId) {
        setImageViewDrawableRes(leftImage, resId);
        setImageViewShow(leftImage, resId);
    }

    /**
     * 右图的资源
     *
     */
    public Drawable getRightImageDrawable() {
        return rightImage == null ? null : rightImage.getDrawable();
    }

    public void setRightImageDrawable(Drawable drawable) {
        setImageViewDrawable(rightImage, drawable);
        setImageViewShow(rightImage, drawable, null);
    }

    public void setRightImageDrawableRes(@DrawableRes int resId) {
        setImageViewDrawableRes(rightImage, resId);
        setImageViewShow(rightImage, resId);
    }

    /**
     * 获取头像图片
     *
     */
    public Drawable getHeadImageDrawable() {
        return headImage == null ? null : headImage.getDrawable();
    }

    public void setHeadImageDrawable(Drawable drawable) {
        setImageViewDrawable(headImage, drawable);
        setImageViewShow(headImage, drawable, null);
    }

    public void setHeadImageDrawableRes(@DrawableRes int resId) {
        setImageViewDrawableRes(headImage, resId);
        setImageViewShow(headImage, resId);
    }

    /**
     * 红点是否显示
     *
     */
    public boolean isShowRedSpot() {
        // Only VISIBLE counts as shown.
        return checkViewShow(readSpot);
    }

    public void setShowRedSpot(boolean showRedSpot) {
        setViewVisible(readSpot, showRedSpot);
    }

    /**
     * 获取item
     *
     */
    public ConstraintLayout getItem() {
        return item;
    }

    /**
     * 获取整个显示内容
     *
     */
    public View getView() {
        return view;
    }

    /**
     * 标题
     *
     */
    public TextView getTitle() {
        return title;
    }

    /**
     * 第一个内容
     *
     */
    public TextView getContent1() {
        return content1;
    }

    /**
     * 第二个内容
     *
     */
    public TextView getContent2() {
        return content2;
    }

    /**
     * 内容显示部分
     *
     */
    public ConstraintLayout getContent() {
        return content;
    }

    /**
     * 左图部分
     *
     */
    public ImageView getLeftImage() {
        return leftImage;
    }

    /**
     * 右图部分
     *
     */
    public ImageView getRightImage() {
        return rightImage;
    }

    /**
     * 箭头部分
     *
     */
    public ImageView getArrowImage() {
        return arrowImage;
    }

    /**
     * 红点部分
     *
     */
    public ReadRemindView getReadSpot() {
        return readSpot;
    }

    /**
     * 内容相对布局
     *
     */
    public RelativeLayout.LayoutParams getContentParams() {
        return contentParams;
    }


    public CircleImageView getHeadImage() {
        return headImage;
    }

    /**
     * 绑定各个布局的id
     *
     */
    @Override
    protected void bindView(Context context) {
        // bindView needs the subclass to have set view before this runs. Without it every child
        // stays null and all the setters become no-ops.
        if (view == null) {
            LogUtil.e("view =null!");
            return;
        }
        // findViewById gives null for an id missing from the layout. Since every use is
        // null-checked, a layout may leave out any of these parts.
        item = view.findViewById(R.id.rl_item);
        title = view.findViewById(R.id.tv_item_title);
        content1 = view.findViewById(R.id.tv_item_content1);
        content2 = view.findViewById(R.id.tv_item_content2);
        content = view.findViewById(R.id.rl_content);
        leftImage = view.findViewById(R.id.iv_item_image);
        rightImage = view.findViewById(R.id.iv_item_right_image);
        arrowImage = view.findViewById(R.id.iv_item_arrow_icon);
        headImage = view.findViewById(R.id.iv_item_head);
        readSpot = view.findViewById(R.id.tv_message_remind);

        // Called after the base views are found, so the subclass can look up its own extra views.
        addBindView(context);

    }

    @Override
    protected void initAttr(AttributeSet attrs) {

        // Without attributes (an item built in code) the array still gives the defaults below,
        // so text set later shows at the default size and colour.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BaseListItem);
        // On null the fields keep Java defaults (0 sizes, 0 colours and null drawables), and
        // bindData then applies those.
        if (array == null) {
            LogUtil.e("array = null!");
            return;
        }

        titleText = array.getString(R.styleable.BaseListItem_titleText);
        // getDimension yields pixels, which setTextViewData passes to setTextSize as
        // COMPLEX_UNIT_PX.
        titleTextSize = array.getDimension(R.styleable.BaseListItem_titleTextSize, getResources().getDimension(R.dimen.text_size_17sp));
        titleTextColor = array.getColor(R.styleable.BaseListItem_titleTextColor, getResources().getColor(R.color.color_black));
        content1Text = array.getString(R.styleable.BaseListItem_content1Text);
        content1TextSize = array.getDimension(R.styleable.BaseListItem_content1TextSize, getResources().getDimension(R.dimen.text_size_14sp));
        content1TextColor = array.getColor(R.styleable.BaseListItem_content1TextColor, getResources().getColor(R.color.color_font_4));
        content2Text = array.getString(R.styleable.BaseListItem_content2Text);
        content2TextSize = array.getDimension(R.styleable.BaseListItem_content2TextSize, getResources().getDimension(R.dimen.text_size_14sp));
        content2TextColor = array.getColor(R.styleable.BaseListItem_content2TextColor, getResources().getColor(R.color.color_font_4));
        arrowImageDrawable = array.getDrawable(R.styleable.BaseListItem_arrowImageDrawable);
        if (arrowImageDrawable == null) {
            // The arrow always has a drawable, so it is shown unless
            // isShowArrowImage is false.
            arrowImageDrawable = getResources().getDrawable(R.drawable.list_icon_arrow);
        }

        // The default is true, so the arrow shows unless the attribute turns it off.
        isShowArrowImage = array.getBoolean(R.styleable.BaseListItem_isShowArrowImage, true);
        leftImageDrawable = array.getDrawable(R.styleable.BaseListItem_leftImageDrawable);
        rightImageDrawable = array.getDrawable(R.styleable.BaseListItem_rightImageDrawable);
        rightImageDesc = array.getString(R.styleable.BaseListItem_rightImageDesc);
        // Expected values are the RadiusCornerType constants, 0 to 3. Any other value leaves the
        // background untouched in bindData.
        backgroundType = array.getInteger(R.styleable.BaseListItem_radiusCornerType, RadiusCornerType.NONE);
        isShowRedSpot = array.getBoolean(R.styleable.BaseListItem_isShowRedSpot, false);
        headImageDrawable = array.getDrawable(R.styleable.BaseListItem_headImageDrawable);

        // The subclass reads its own attributes from the same array and must return one still
        // unrecycled. It is recycled here exactly once, so the subclass must not recycle or keep
        // it.
        addInitAttrs(array).recycle();


    }




    /**
     * 加载各个View 的基础信息
     */
    @Override
    protected void bindData() {

        // Contents are set first and visibility afterwards, so each visibility test sees the final
        // text and images.
        this.setRadiusCornerBackgroundType(backgroundType);
        // A null titleText leaves the layout's own text in place, and that text then decides
        // visibility below.
        this.setTextViewData(title, titleTextSize, titleTextColor, titleText);
        this.setTextViewData(content1, content1TextSize, content1TextColor, content1Text);
        this.setTextViewData(content2, content2TextSize, content2TextColor, content2Text);
        this.setImageViewData(leftImage, leftImageDrawable);
        this.setImageViewData(arrowImage, arrowImageDrawable);
        this.setImageViewData(rightImage, rightImageDrawable);
        this.setImageViewDesc(rightImage, rightImageDesc);
        this.setImageViewData(headImage, headImageDrawable);

        // The head and left images are shown exactly when their attribute drawable is non-null.
        this.setImageViewShow(headImage, headImageDrawable, null);
        this.setImageViewShow(leftImage, leftImageDrawable, null);

        // initAttr always supplies an arrow drawable, so isShowArrowImage alone decides. Example:
        // the attribute set to false ends GONE.
        this.setImageViewShow(arrowImage, arrowImageDrawable, isShowArrowImage);

        this.setImageViewShow(rightImage, rightImageDrawable, null);

        // The red spot has no drawable, so it is first hidden and then isShowRedSpot decides.
        this.setImageViewShow(readSpot, null, isShowRedSpot);
        // Visibility uses the TextView's current text, which may come from the layout XML rather
        // than the attributes.
        this.setTextViewShow(title);
        this.setTextViewShow(content1);
        this.setTextViewShow(content2);
        // The subclass hook runs last, so it can override any visibility or data set above.
        addBindData();
    }

    // This replaces the corner background, and a later setRadiusCornerBackgroundType replaces it
    // again.
    public void setBackground(@DrawableRes int resId) {
        if (item != null) {
            item.setBackgroundResource(resId);
        }
    }

    public void setRadiusCornerBackgroundType(int radiusCornerType) {
        if (item == null) return;
        // A value outside 0 to 3 falls through with no change.
        switch (radiusCornerType) {
            case RadiusCornerType.NONE:
                item.setBackgroundResource(R.drawable.bg_list_item_corner_none_selector);
                break;
            case RadiusCornerType.TOP:
                item.setBackgroundResource(R.drawable.bg_list_item_corner_top_selector);
                break;
            case RadiusCornerType.BOTTOM:
                item.setBackgroundResource(R.drawable.bg_list_item_corner_bottom_selector);
                break;
            case RadiusCornerType.ALL:
                item.setBackgroundResource(R.drawable.bg_list_item_corner_all_selector);
                break;
        }
    }

    // Integer values used by the radiusCornerType attribute and by setRadiusCornerBackgroundType
    // to choose a selector background.
    public interface RadiusCornerType {
        int NONE = 0;
        int TOP = 1;
        int BOTTOM = 2;
        int ALL = 3;
    }

    /**
     * 初始化监听事件
     */
    @Override
    protected void initListener() {

        // Only the image listeners are attached here. The row listener is attached solely by
        // setItemClickListener.
        initViewClickListener(leftImage, leftImageClickListener);
        initViewClickListener(rightImage, rightImageClickListener);
        addListener();
    }

    // A null listener or view does nothing, so an existing listener is never cleared this way.
    // setOnClickListener also makes the view clickable.
    protected  void initViewClickListener(View view,View.OnClickListener listener){
        if(listener == null || view == null){
            return;
        }
        view.setOnClickListener(listener);
    }


    /**
     * 设置textview 的数据
     */
    protected void setTextViewData(TextView textView, float size, int color, String str) {
        if (textView == null) {
            return;
        }
        // Pixels, matching getDimension in initAttr.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textView.setTextColor(color);
        // A null string keeps the existing text, unlike setTextViewText, which sets it.
        if (str != null) {
            textView.setText(str);
        }
    }

    /**
     * 设置imageview 的数据
     */
    protected void setImageViewData(ImageView imageView, Drawable drawable) {
        if (imageView == null) {
            return;
        }
        // Sets the drawable even when it is null, and leaves visibility to setImageViewShow.
        imageView.setImageDrawable(drawable);
    }
    /**
     * 设置imageview 的相关描述
     */
    protected void setImageViewDesc(ImageView imageView, String desc) {
        if(desc != null && imageView != null){
            imageView.setContentDescription(desc);
        }

    }


    /**
     * 对view 的显示样式进行赋值
     */
    protected void setImageViewShow(View view, Drawable drawable, Boolean isShow) {
        // The drawable decides first, then a non-null isShow overrides it. Example: a non-null
        // drawable with false gives GONE, and a null drawable with true gives VISIBLE.
        if (view == null) {
            return;
        }
        if (drawable == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        if (isShow == null) {
            return;
        }
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 对view 的显示样式进行赋值
     */
    protected void setImageViewShow(View view, int drawableId) {
        if (view == null) {
            return;
        }
        // Only zero is treated as no image. Any non-zero id shows the view unchecked.
        if (drawableId == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    private void setTextViewShow(TextView textView) {
        if (textView == null) {
            return;
        }
        // TextUtils.isEmpty is true for null or zero length, so whitespace such as " " still shows
        // the view.
        if (TextUtils.isEmpty(textView.getText())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 对View 的可视结果进行检测
     */
    protected boolean checkViewShow(View view) {
        if (view == null) {
            return false;
        }
        // INVISIBLE and GONE both count as not shown.
        return view.getVisibility() == VISIBLE;
    }


    /**
     * 设置textview 的显示内容
     */
    protected void setTextViewText(TextView textView, String str) {
        if (textView == null) {
            return;
        }
        // A null str is passed straight to the TextView. The public setters follow this with
        // setTextViewShow, which hides an empty view.
        textView.setText(str);
    }

    /**
     * 设置textview textsize
     */
    protected void setTextViewTextSize(TextView textView, float size) {
        if (textView == null) {
            return;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置textview 的textcolor
     */
    protected void setTextViewTextColor(TextView textView, int color) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(color);
    }




    /**
     * 设置View 的可视
     */
    protected void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        if (visible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * //设置imageview 资源
     */
    protected void setImageViewDrawable(ImageView imageView, Drawable drawable) {
        if (imageView == null) {
            return;
        }
        // A null drawable only hides the view; the previous image is not cleared.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * //设置imageview 资源
     */
    protected void setImageViewDrawableRes(ImageView imageView, int resId) {
        if(imageView == null) {
            return;
        }
        // Visibility is not touched here, so callers pair this with setImageViewShow(View, int).
        imageView.setImageResource(resId);
    }

    /**
     * 两个view同时显示时，只保留view的显示，隐藏otherView
     */
    protected void setOneViewShow(View view, View otherView) {
        if (view == null || otherView == null) {
            return;
        }
        // Acts only when both views are visible, hiding otherView. Example: if view is hidden and
        // otherView is visible, nothing changes.
        if (checkViewShow(view) && checkViewShow(otherView)) {
            setViewVisible(view, true);
            setViewVisible(otherView, false);
        }
    }


    /**
     * 添加属性
     */
    protected abstract TypedArray addInitAttrs(TypedArray array);

    /**
     * 添加View 绑定内容
     */
    protected abstract void addBindView(Context context);

    /**
     * 添加基础绑定数据
     */
    protected abstract void addBindData();

    // Subclass hook called at the end of initListener, after the image listeners are attached.
    protected abstract void addListener();
}
