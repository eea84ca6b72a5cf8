/*
 * Holds the settings for one operation popup: a banner, a title, one content body picked by
 * contentType (the desc text, an image or a url), buttons given either as a left/right pair or as
 * a list of texts, a hint and a close button. Beans come from Builder, whose fields carry the
 * defaults, or from six static config methods that each fill a Builder for one content type and
 * button style and then call build(). The constructor copies every Builder field and hands
 * popupLevel and extra to BasePopupActivityInfo. OnActivityCallBack is stored on the bean as the
 * sink for popup events, and its methods receive the OperationActivity that raised them.
 */
package com.brirevan.widget.phone.popup.bean;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.brirevan.widget.phone.popup.BasePopupActivityInfo;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.activity.OperationActivity;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 后台弹窗信息
 *
 * 按照分块展示规则设计：
 * 0.装饰区域：banner
 * 1.标题部分：title
 * 2.内容部分：left_text + right_text + btn_list + ((image_content+url) x)
 * 3.附加说明：hint
 * 4.关闭按钮
 * 注释：x表示这两个属性是互斥的
 *
 */
public class OperationDialogBean extends BasePopupActivityInfo {

    /**
     * Values for closeLocation. Builder declares the same two numbers again, and its default is 1,
     * the top.
     */
    public static final int CLOSE_LOCATION_TOP = 1;
    public static final int CLOSE_LOCATION_BOTTOM = 2;

    //文本内容
    public static final int CONTENT_TYPE_TEXT  = 1;
    //图片内容
    public static final int CONTENT_TYPE_IMAGE = 2;
    //网页内容
    public static final int CONTENT_TYPE_URL   = 3;

    /**
     * Negative sentinels for the gravity fields. Android Gravity flags are non-negative bit masks
     * such as CENTER_VERTICAL | LEFT, so these values never equal a real mask. Builder's
     * titleGravity defaults to -1, while desc and hint default to a real mask.
     */
    public static final int GRAVITY_AUTO_CENTER_LEFT = -1;
    public static final int GRAVITY_AUTO_CENTER_RIGHT = -2;

    /**
     * 体裁：文本 图片 网页
     */
    private int contentType;

    /**
     * banner图片
     */
    private Bitmap banner;

    /**
     * 标题
     */
    private String title;

    /**
     * 文本型描述
     */
    private String desc;

    /**
     * 提示信息
     */
    private CharSequence hint;

    /**
     * 网页内容
     */
    private String url;

    /**
     * 图片内容
     */
    private Bitmap imageContent;

    /**
     * 左侧描述文字
     */

    private String leftText;
    /**
     * 右侧描述文字
     */
    private String rightText;

    /**
     * 列表内容
     */
    private String[] btnTexts;

    /**
     * true列表按钮，false两个按钮
     */
    private boolean isBtnList;

    /**
     * 图片内容和文本内容后的按钮是悬浮的还是固定离底的
     */
    private boolean isBtnListSolid;

    /**
     * 标题文本的排布位置
     */
    private int titleGravity;

    /**
     * Desc文本的排布位置
     */
    private int descGravity;

    /**
     * Hint的排布位置
     */
    private int hintGravity;


    /**
     * hint 文本颜色
     */
    private int hintColor;

    /**
     * 关闭按钮的显示开关
     */
    private boolean isShowClose;

    /**
     * 关闭按钮的位置,可选上下
     */
    private int closeLocation;

    /**
     * 页面的回调接口
     */
    private OnActivityCallBack callBack;

    /**
     * Copies each Builder field one to one. The Bitmaps, the btnTexts array, extra and callBack
     * are shared by reference, so several beans built from one Builder hold the same objects.
     * Nothing is checked here: a text bean may still carry a url or image, and the reverse.
     */
    public OperationDialogBean(Builder builder) {
        super(builder.popupLevel, builder.extra);
        this.banner = builder.banner;
        this.title = builder.title;
        this.desc = builder.desc;
        this.hint = builder.hint;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.btnTexts = builder.btnTexts;
        this.isBtnList = builder.isBtnList;
        this.isBtnListSolid = builder.isBtnListSolid;
        this.titleGravity = builder.titleGravity;
        this.descGravity = builder.descGravity;
        this.hintGravity = builder.hintGravity;
        this.hintColor = builder.hintColor;
        this.callBack = builder.callBack;
        this.isShowClose = builder.isShowClose;
        this.closeLocation = builder.closeLocation;
        this.imageContent = builder.imageContent;
        this.url = builder.url;
        this.contentType = builder.contentType;
    }

    /**
     * 快速配置文本双按钮布局
     */
    public static OperationDialogBean configTextDoubleBtn(Bitmap banner, String title,
                                                          String desc, String hint,
                                                          String leftText, String rightText,
                                                          OnActivityCallBack callBack) {
        // Any Builder default not set here stays in place: the close button is shown at the top,
        // isBtnListSolid is true, popupLevel is 0, extra is null and titleGravity is -1.
        // contentType is set to text because the Builder default is the url type.
        return new Builder().banner(banner)
                .title(title)
                .desc(desc)
                .hint(hint)
                .leftText(leftText)
                .rightText(rightText)
                .callBack(callBack)
                .contentType(CONTENT_TYPE_TEXT)
                .btnList(false)
                .build();
    }

    /**
     * 快速配置文本列表型按钮布局
     */
    public static OperationDialogBean configTextListBtn(Bitmap banner, String title,
                                                        String desc, String hint,
                                                        String[] btnTexts,
                                                        OnActivityCallBack callBack) {
        // Same as the double-button text form, except that the buttons come from btnTexts and
        // leftText/rightText stay null. The btnList(true) call repeats the Builder default.
        return new Builder().banner(banner)
                .title(title)
                .desc(desc)
                .hint(hint)
                .btnTexts(btnTexts)
                .callBack(callBack)
                .contentType(CONTENT_TYPE_TEXT)
                .btnList(true)
                .build();
    }

    /**
     * 快速配置图片双按钮布局
     */
    public static OperationDialogBean configImageDoubleBtn(Bitmap banner, Bitmap imageContent,
                                                           String leftText, String rightText,
                                                           OnActivityCallBack callBack) {
        // An image body takes no title, desc or hint, so those stay null. contentType must be set
        // here; leaving it out would give the url type, the Builder default.
        return new Builder().banner(banner)
                .imageContent(imageContent)
                .leftText(leftText)
                .rightText(rightText)
                .callBack(callBack)
                .contentType(CONTENT_TYPE_IMAGE)
                .btnList(false)
                .build();
    }

    /**
     * 快速配置图片列表型按钮布局
     */
    public static OperationDialogBean configImageListBtn(Bitmap banner, Bitmap imageContent,
                                                         String[] btnTexts,
                                                         OnActivityCallBack callBack) {
        // Image body with list buttons. leftText and rightText stay null, and btnList(true)
        // repeats the Builder default.
        return new Builder().banner(banner)
                .imageContent(imageContent)
                .btnTexts(btnTexts)
                .callBack(callBack)
                .contentType(CONTENT_TYPE_IMAGE)
                .btnList(true)
                .build();
    }

    /**
     * 快速配置网页双按钮布局
     */
    public static OperationDialogBean configUrlDoubleBtn(Bitmap banner, String url,
                                                         String leftText, String rightText,
                                                         OnActivityCallBack callBack) {
        // contentType(CONTENT_TYPE_URL) repeats the Builder default, so dropping it changes
        // nothing today. Dropping btnList(false) would switch the bean to the list style.
        return new Builder().banner(banner)
                .url(url)
                .leftText(leftText)
                .rightText(rightText)
                .callBack(callBack)
                .contentType(CONTENT_TYPE_URL)
                .btnList(false)
                .build();
    }

    /**
     * 快速配置网页列表型按钮布局
     */
    public static OperationDialogBean configUrlListBtn(Bitmap banner, String url,
                                                       String[] btnTexts,
                                                       OnActivityCallBack callBack) {
        // Both contentType and btnList(true) repeat Builder defaults here. Setting them keeps the
        // result the same if those defaults change.
        return new Builder().banner(banner)
                .url(url)
                .btnTexts(btnTexts)
                .callBack(callBack)
                .contentType(CONTENT_TYPE_URL)
                .btnList(true)
                .build();
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Changes the type only. The matching desc, imageContent or url is not set or cleared along
     * with it, so the fields a bean reports can disagree with its type.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public Bitmap getBanner() {
        return banner;
    }

    public void setBanner(Bitmap banner) {
        this.banner = banner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public Bitmap getImageContent() {
        return imageContent;
    }

    public void setImageContent(Bitmap imageContent) {
        this.imageContent = imageContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String[] getBtnTexts() {
        return btnTexts;
    }

    /**
     * Stores the caller's array itself, not a copy, so later edits to that array show through
     * getBtnTexts().
     */
    public void setBtnTexts(String[] btnTexts) {
        this.btnTexts = btnTexts;
    }

    public boolean isBtnList() {
        return isBtnList;
    }

    public void setBtnList(boolean isBtnList) {
        this.isBtnList = isBtnList;
    }

    public boolean isBtnListSolid() {
        return isBtnListSolid;
    }

    public void setBtnListSolid(boolean isBtnListSolid) {
        this.isBtnListSolid = isBtnListSolid;
    }

    public int getTitleGravity() {
        return titleGravity;
    }

    public void setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
    }

    public int getDescGravity() {
        return descGravity;
    }

    public void setDescGravity(int descGravity) {
        this.descGravity = descGravity;
    }

    public int getHintGravity() {
        return hintGravity;
    }

    public void setHintGravity(int hintGravity) {
        this.hintGravity = hintGravity;
    }

    public int getHintColor() {
        return hintColor;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public boolean isShowClose() {
        return isShowClose;
    }

    public void setShowClose(boolean showClose) {
        this.isShowClose = showClose;
    }

    public int getCloseLocation() {
        return closeLocation;
    }

    public void setCloseLocation(int closeLocation) {
        this.closeLocation = closeLocation;
    }

    /**
     * Null when the bean was built without callBack(...); the Builder gives this field no default.
     */
    public OnActivityCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(OnActivityCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * A class with empty default bodies rather than an interface, so a caller overrides only the
     * events it needs. It also satisfies PopupBaseActivity.OnDestroyListener, so the same object
     * can receive onDestroy.
     */
    public static class OnActivityCallBack implements PopupBaseActivity.OnDestroyListener {
        public void onLeftClick(OperationActivity activity, View view) {
        }

        public void onRightClick(OperationActivity activity, View view) {
        }

        /**
         * Empty default, so list-button clicks do nothing unless a subclass overrides this.
         */
        public void onButtonClick(OperationActivity activity, int position, View view) {
        }

        /**
         * The default returns false and does nothing else. extra is a raw HashMap, so an override
         * must cast the entries it reads.
         */
        public boolean onBackPressed(OperationActivity activity, HashMap extra) {
            return false;
        }

        /**
         * Empty default. Like onBackPressed, it receives extra as a raw HashMap.
         */
        public void onCreate(OperationActivity activity, HashMap extra) {

        }

        /**
         * Implements PopupBaseActivity.OnDestroyListener. It takes the base activity type, not
         * OperationActivity, so an override needs a cast to reach OperationActivity members.
         */
        @Override
        public void onDestroy(PopupBaseActivity activity) {

        }

        /**
         * The only default here with behaviour: it finishes the activity and skips a null one. An
         * override that does not call super leaves the popup open unless it finishes the activity
         * itself.
         */
        public void onCloseClick(OperationActivity activity, View view) {
            if (activity != null) {
                activity.finish();
            }
        }

    }

    /**
     * Fluent builder in which each setter stores its value and returns this. build() can be called
     * again to make another bean from the current state. Its four constants repeat the outer
     * class's values.
     */
    public static class Builder {
        public static final int GRAVITY_AUTO_CENTER_LEFT = -1;
        public static final int GRAVITY_AUTO_CENTER_RIGHT = -2;
        public static final int CLOSE_LOCATION_TOP = 1;
        public static final int CLOSE_LOCATION_BOTTOM = 2;
        private Bitmap banner;
        private String title;
        private String desc;
        private CharSequence hint;
        private Bitmap imageContent;
        private String url;
        private String leftText;
        private String rightText;
        private String[] btnTexts;

        /**
         * These defaults apply when no setter is called. hintColor has no initializer and stays 0,
         * and extra and callBack stay null.
         */
        private int popupLevel = 0;
        private boolean isBtnList = true;
        private boolean isBtnListSolid = true;
        /**
         * The title defaults to the -1 sentinel, while desc and hint default to vertical centre
         * with left alignment, a plain Gravity mask.
         */
        private int titleGravity = GRAVITY_AUTO_CENTER_LEFT;
        private int descGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        private int hintGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        private int hintColor;
        private HashMap extra;
        private OnActivityCallBack callBack;
        private boolean isShowClose = true;
        private int closeLocation = CLOSE_LOCATION_TOP;
        /**
         * The default is the url type, which is why the text and image config methods set
         * contentType explicitly.
         */
        private int contentType = CONTENT_TYPE_URL;

        public Builder banner(Bitmap banner) {
            this.banner = banner;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder hint(CharSequence hint) {
            this.hint = hint;
            return this;
        }

        public Builder leftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder rightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder btnTexts(String[] btnTexts) {
            this.btnTexts = btnTexts;
            return this;
        }

        public Builder btnList(boolean isBtnList) {
            this.isBtnList = isBtnList;
            return this;
        }

        public Builder btnListSolid(boolean isBtnListSolid) {
            this.isBtnListSolid = isBtnListSolid;
            return this;
        }

        public Builder titleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder descGravity(int descGravity) {
            this.descGravity = descGravity;
            return this;
        }

        public Builder hintGravity(int hintGravity) {
            this.hintGravity = hintGravity;
            return this;
        }

        public Builder hintColor(int hintColor) {
            this.hintColor = hintColor;
            return this;
        }

        public Builder popupLevel(int popupLevel) {
            this.popupLevel = popupLevel;
            return this;
        }

        public Builder extra(HashMap extra) {
            this.extra = extra;
            return this;
        }

        public Builder callBack(OnActivityCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder showClose(boolean showClose) {
            this.isShowClose = showClose;
            return this;
        }

        public Builder closeLocation(int closeLocation) {
            this.closeLocation = closeLocation;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageContent(Bitmap imageContent) {
            this.imageContent = imageContent;
            return this;
        }

        public Builder contentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Does no validation: missing texts, a null callBack or content that does not match
         * contentType all pass through to the bean.
         */
        public OperationDialogBean build() {
            return new OperationDialogBean(this);
        }
    }

    /**
     * popupLevel, map and abandonNext are inherited from BasePopupActivityInfo. btnTexts is
     * expanded with Arrays.toString, while the Bitmaps and callBack print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "OperationPopupBean{" +
                "popupLevel=" + popupLevel +
                ", map=" + map +
                ", abandonNext=" + abandonNext +
                ", banner=" + banner +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", hint=" + hint +
                ", imageContent=" + imageContent +
                ", url='" + url + '\'' +
                ", leftText='" + leftText + '\'' +
                ", rightText='" + rightText + '\'' +
                ", btnTexts=" + Arrays.toString(btnTexts) +
                ", isBtnList=" + isBtnList +
                ", isBtnListSolid=" + isBtnListSolid +
                ", titleGravity=" + titleGravity +
                ", descGravity=" + descGravity +
                ", hintGravity=" + hintGravity +
                ", hintColor=" + hintColor +
                ", isShowClose=" + isShowClose +
                ", closeLocation=" + closeLocation +
                ", contentType=" + contentType +
                ", callBack=" + callBack +
                '}';
    }
}
