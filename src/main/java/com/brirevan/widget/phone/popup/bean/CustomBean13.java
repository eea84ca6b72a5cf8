/*
 * Describes one banner popup: an image, title, body text, an optional footnote, either one button
 * or a left/right pair, text alignments, a footnote color, whether a close control shows, and a
 * callback for the popup's events. Instances come from Builder, whose defaults fill any field not
 * set, or from the six configCommon shortcuts, each of which fixes the button layout. The
 * constructor copies the builder's fields and hands popupLevel and extra to the base class.
 * Callers subclass OnActivityCallBack; its methods receive the showing activity, and by default
 * only onCloseClick has an effect, finishing that activity.
 */
package com.brirevan.widget.phone.popup.bean;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.brirevan.widget.phone.popup.BasePopupActivityInfo;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.activity.CustomActivity13;

import java.util.HashMap;

/**
 * Desc: 自定义BannerBean
 *
 */

public class CustomBean13 extends BasePopupActivityInfo {

    // 标题文字的开始显示位置
    public static final int GRAVITY_AUTO_LEFT = -1;
    // 标题文字的结束显示位置
    public static final int GRAVITY_AUTO_RIGHT = -2;

    /**
     * 标注图片
     */
    private Bitmap banner;
    /**
     * 标题文字
     */
    private String title;
    /**
     * 内容文字
     */
    private String desc;
    /**
     * 内容下脚注文字
     */
    private String hint;
    /**
     * 左边按钮文字(双按钮样式)
     */
    private String leftText;
    /**
     * 右边按钮文字(双按钮样式)
     */
    private String rightText;
    /**
     * 按钮文字(单按钮样式)
     */
    private String singleText;
    /**
    * 是否是单按钮弹窗
     */
    private boolean isSingle;
    /**
     * 按钮样式是否是实心(单按钮样式)
     */
    private boolean isSingleSolid;
    /**
     * 标题文字的对齐方式
     */
    private int titleGravity;
    /**
     * 内容文字的对齐方式，默认居左
     */
    private int descGravity;
    /**
     * 内容下脚注文字的对齐方式，默认居左
     */
    private int hintGravity;
    /**
     * 内容下脚注文字的颜色(多样式)
     */
    private int hintColor;
    /**
     * 控制弹窗关闭的按钮是否显示,默认显示
     */
    private boolean isShowClose;

    /**
     * 回调函数
     */
    private OnActivityCallBack callBack;

    /**
     * Copies the builder's values at the moment of the call, so later calls on the same builder
     * leave this object unchanged; popupLevel and extra go to the base class rather than to fields
     * here.
     */
    public CustomBean13(Builder builder) {
        super(builder.popupLevel, builder.extra);
        this.banner = builder.banner;
        this.title = builder.title;
        this.desc = builder.desc;
        this.hint = builder.hint;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.singleText = builder.singleText;
        this.isSingle = builder.isSingle;
        this.isSingleSolid = builder.isSingleSolid;
        this.titleGravity = builder.titleGravity;
        this.descGravity = builder.descGravity;
        this.hintGravity = builder.hintGravity;
        this.hintColor = builder.hintColor;
        this.callBack = builder.callBack;
        this.isShowClose = builder.isShowClose;
    }


    /**
     * One solid button and no footnote: isSingle and isSingleSolid are true, leftText and
     * rightText stay null, and all other settings keep their Builder defaults (title at
     * GRAVITY_AUTO_LEFT, close shown).
     */
    public static CustomBean13 configCommon1(Bitmap banner, String title, String desc,
                                           String singleText, OnActivityCallBack callBack) {
        return new Builder()
                .banner(banner)
                .title(title)
                .desc(desc)
                .singleText(singleText)
                .callBack(callBack)
                .single(true)
                .singleSolid(true)
                .build();
    }

    /**
     * Same as configCommon1, except that the single button is not solid.
     */
    public static CustomBean13 configCommon2(Bitmap banner, String title, String desc,
                                           String singleText, OnActivityCallBack callBack) {
        return new Builder()
                .banner(banner)
                .title(title)
                .desc(desc)
                .singleText(singleText)
                .callBack(callBack)
                .single(true)
                .singleSolid(false)
                .build();
    }


    /**
     * Two buttons and no footnote; singleText stays null and isSingleSolid keeps its Builder
     * default of true.
     */
    public static CustomBean13 configCommon3(Bitmap banner, String title, String desc,
                                           String leftText, String rightText, OnActivityCallBack callBack) {
        return new Builder()
                .banner(banner)
                .title(title)
                .desc(desc)
                .leftText(leftText)
                .rightText(rightText)
                .callBack(callBack)
                .single(false)
                .build();
    }

    /**
     * configCommon1 plus a footnote; hintGravity stays left and vertically centred, and hintColor
     * stays 0 unless setHintColor changes it later.
     */
    public static CustomBean13 configCommon4(Bitmap banner, String title, String desc, String hint,
                                           String singleText, OnActivityCallBack callBack) {

        return new Builder()
                .banner(banner)
                .title(title)
                .desc(desc)
                .singleText(singleText)
                .hint(hint)
                .callBack(callBack)
                .single(true)
                .singleSolid(true)
                .build();
    }

    /**
     * configCommon2 plus a footnote: one non-solid button with hint text.
     */
    public static CustomBean13 configCommon5(Bitmap banner, String title, String desc, String hint,
                                           String singleText, OnActivityCallBack callBack) {

        return new Builder()
                .banner(banner)
                .title(title)
                .desc(desc)
                .singleText(singleText)
                .hint(hint)
                .callBack(callBack)
                .single(true)
                .singleSolid(false)
                .build();
    }

    /**
     * configCommon3 plus a footnote: two buttons with hint text.
     */
    public static CustomBean13 configCommon6(Bitmap banner, String title, String desc, String hint,
                                           String leftText, String rightText, OnActivityCallBack callBack) {
        return new Builder()
                .banner(banner)
                .title(title)
                .desc(desc)
                .leftText(leftText)
                .rightText(rightText)
                .hint(hint)
                .callBack(callBack)
                .single(false)
                .build();
    }

    /**
     * Accessors read and write fields directly; a setter can change a bean after build, for
     * example switching between single and double buttons without touching the button texts.
     */
    public OnActivityCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(OnActivityCallBack callBack) {
        this.callBack = callBack;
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

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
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

    public String getSingleText() {
        return singleText;
    }

    public void setSingleText(String singleText) {
        this.singleText = singleText;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public boolean isSingleSolid() {
        return isSingleSolid;
    }

    public void setSingleSolid(boolean singleSolid) {
        isSingleSolid = singleSolid;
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
        isShowClose = showClose;
    }

    /*******************实例获取回调监听*********************/

    public static class OnActivityCallBack implements PopupBaseActivity.OnDestroyListener {
        /**
         * Does nothing by default; override to handle the left button of the two-button style.
         */
        public void onLeftClick(CustomActivity13 activity, View v) {
        }

        /**
         * Does nothing by default; override to handle the right button of the two-button style.
         */
        public void onRightClick( CustomActivity13 activity,View v) {
        }

        /**
         * Does nothing by default; override to handle the one button of the single-button style.
         */
        public void onSingleClick(CustomActivity13 activity,View v) {
        }

        /**
         * The only default with an effect: closes the popup by finishing its activity, and skips a
         * null activity. An override that does not call super must close the popup itself if that
         * is wanted.
         */
        public void onCloseClick(CustomActivity13 activity, View v) {
            if (activity != null) {
                activity.finish();
            }
        }

        /**
         * Required by PopupBaseActivity.OnDestroyListener; empty unless overridden.
         */
        @Override
        public void onDestroy(PopupBaseActivity activity) {

        }

        /**
         * 当启动后回调
         * @param activity
         */
        public void onCreate(CustomActivity13 activity , HashMap extra) {
        }


        /**
         * Returns false by default; the calling activity decides what a true result changes.
         */
        public boolean onBackPressed(CustomActivity13 activity , HashMap extra){
            return false;
        }
    }

    /**
     * Collects settings with chainable setters that each return this same builder, so reusing one
     * builder for two build calls gives two beans with the same settings.
     */
    public static class Builder {

        private Bitmap banner;        // 标注图片
        private String title;        // 标题文字
        private String desc;        // 提示文字
        private String hint;        // 说明文字
        private String leftText;    // 左边按钮文字(双按钮样式)
        private String rightText;    // 右边按钮文字(双按钮样式)
        private String singleText;    // 按钮文字(单按钮样式)
        private OnActivityCallBack callBack;
        /**
         * Handed to the base class constructor; 0 unless popupLevel is called.
         */
        private int popupLevel = 0;
        /**
         * Handed to the base class constructor; null unless extra is called.
         */
        private HashMap extra;
        private boolean isSingle = true;        // 是否是单按钮弹窗，true-单按钮样式，false-双按钮样式
        private boolean isSingleSolid = true;        // 按钮样式是否是实心(单按钮样式)，true-实心，false-非实心

        /**
         * GRAVITY_AUTO_LEFT is -1, a marker value rather than a combination of Gravity flags like
         * the two defaults below.
         */
        private int titleGravity = GRAVITY_AUTO_LEFT;    // 标题文字对齐方式，默认居左
        /**
         * LEFT | CENTER_VERTICAL packs a horizontal and a vertical flag into one int, so a caller
         * that replaces it should pass both parts.
         */
        private int descGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL    ;    // 提示文字对齐方式，默认居左
        private int hintGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;    // 说明文字对齐方式，默认居左
        /**
         * Has no explicit default, so it is 0 unless hintColor is called.
         */
        private int hintColor;    // 说明文字颜色
        /**
         * The close control shows unless showClose(false) is called; none of the configCommon
         * shortcuts change it.
         */
        private boolean isShowClose = true;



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

        public Builder hint(String hint) {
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

        public Builder singleText(String singleText) {
            this.singleText = singleText;
            return this;
        }


        public Builder single(boolean single) {
            isSingle = single;
            return this;
        }

        public Builder singleSolid(boolean singleSolid) {
            isSingleSolid = singleSolid;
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


        /**
         * None of the configCommon shortcuts call this, so those beans always pass level 0 to the
         * base class.
         */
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

        public Builder showClose(boolean show) {
            this.isShowClose = show;
            return this;
        }
        /**
         * Builds without validation: a single-button bean with a null singleText, or a two-button
         * bean missing leftText or rightText, is accepted as it is.
         */
        public CustomBean13 build() {
            return new CustomBean13(this);
        }
    }

}
