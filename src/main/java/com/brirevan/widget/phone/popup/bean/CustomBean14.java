/*
 * Holds the content and settings for one kind of popup screen: a banner bitmap, a title, an
 * optional description, hint lines, and either one button or a left/right pair, plus alignment,
 * hint colour and close-button visibility. Instances are assembled through the nested Builder,
 * directly or through the configCommon factories, which pass the builder's popupLevel and extra
 * map to BasePopupActivityInfo. The finished bean stays mutable through its setters.
 * OnActivityCallBack carries the lifecycle and click events that CustomActivity14 reports back to
 * the caller.
 */
package com.brirevan.widget.phone.popup.bean;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.brirevan.widget.phone.popup.BasePopupActivityInfo;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.activity.CustomActivity14;

import java.util.HashMap;

public class CustomBean14 extends BasePopupActivityInfo {

    /**
     * Android Gravity flags are never negative, so these two sentinels cannot clash with any real
     * flag combination; the Builder uses -1 as the default title alignment.
     */
    public static final int GRAVITY_AUTO_LEFT = -1;
    public static final int GRAVITY_AUTO_RIGHT = -2;

    /**
     * 顶部背景图
     */
    private Bitmap banner;

    /**
     * 标题
     */
    private String title;

    /**
     * 描述
     */
    private String desc;

    /**
     * 提示
     */
    private CharSequence[] hints;

    /**
     * 左侧按钮
     */
    private String leftText;

    /**
     * 右侧按钮
     */
    private String rightText;
    /**
     * 单个按钮
     */
    private String singleText;
    /**
     * 是否仅有单个按钮
     */
    private boolean isSingle;

    /**
     * Only singleSolid() sets this. configCommon1 and 4 make it true and configCommon2 and 5 make
     * it false; configCommon3 and 6 leave the builder default of true even though isSingle is
     * false there.
     */
    private boolean isSingleSolid;

    /**
     * 标题对齐方式：左右自动，居中，居左，居右
     */
    private int titleGravity;

    /**
     * 描述对齐方式：左右自动，居左
     */
    private int descGravity;

    /**
     * 提示对齐方式：左右自动，居左，居右
     */
    private int hintGravity;

    /**
     * 提示内容色值
     */
    private int hintColor;

    /**
     * 配置回调
     */
    private OnActivityCallBack callBack;

    /**
     * 是否显示关闭按钮
     */
    private boolean isShowClose;


    /**
     * Copies every builder value in one pass, and super must run first to receive popupLevel and
     * extra. The hints array and the bitmap are stored as references, so later changes to the
     * caller's array show up in this bean.
     */
    public CustomBean14(Builder builder){
        super(builder.popupLevel, builder.extra);
        banner = builder.banner;
        title = builder.title;
        desc = builder.desc;
        hints = builder.hints;
        leftText = builder.leftText;
        rightText = builder.rightText;
        singleText = builder.singleText;
        isSingle = builder.isSingle;
        isSingleSolid = builder.isSingleSolid;
        titleGravity = builder.titleGravity;
        descGravity = builder.descGravity;
        hintGravity = builder.hintGravity;
        hintColor = builder.hintColor;
        callBack = builder.callBack;
        isShowClose = builder.isShowClose;
    }

    /**
     * Single solid button with no description. Everything not passed keeps the builder default:
     * popupLevel 0, extra null, close shown, title gravity -1, hint colour 0.
     */
    public static CustomBean14 configCommon1(Bitmap banner, String title, CharSequence[] hints
            , String singleText, OnActivityCallBack callBack) {

        return new Builder()
                .banner(banner)
                .title(title)
                .hint(hints)
                .singleText(singleText)
                .callBack(callBack).single(true).singleSolid(true)
                .build();
    }

    /**
     * Same as configCommon1 except singleSolid(false), giving the non-solid single-button look.
     */
    public static CustomBean14 configCommon2(Bitmap banner, String title, CharSequence[] hints
            , String singleText, OnActivityCallBack callBack) {

        return new Builder()
                .banner(banner)
                .title(title)
                .hint(hints)
                .singleText(singleText)
                .callBack(callBack).single(true).singleSolid(false)
                .build();
    }

    /**
     * Two-button variant: singleText stays null and isSingle is false, while isSingleSolid keeps
     * its default of true.
     */
    public static CustomBean14 configCommon3(Bitmap banner, String title, CharSequence[] hints
            , String leftText, String rightText, OnActivityCallBack callBack) {

        return new Builder()
                .banner(banner)
                .title(title)
                .hint(hints)
                .leftText(leftText)
                .rightText(rightText)
                .callBack(callBack).single(false)
                .build();
    }

    /**
     * configCommon1 with a description added; desc keeps the default left, vertically centred
     * alignment.
     */
    public static CustomBean14 configCommon4(Bitmap banner, String title, String desc,
                                             CharSequence[] hints, String singleText, OnActivityCallBack callBack) {
        return new Builder()
                .banner(banner)
                .title(title).desc(desc)
                .singleText(singleText)
                .hint(hints)
                .callBack(callBack).single(true).singleSolid(true)
                .build();
    }

    /**
     * configCommon2 with a description added.
     */
    public static CustomBean14 configCommon5(Bitmap banner, String title, String desc,
                                             CharSequence[] hints, String singleText, OnActivityCallBack callBack) {
        return new Builder()
                .banner(banner)
                .title(title).desc(desc)
                .singleText(singleText)
                .hint(hints)
                .callBack(callBack).single(true).singleSolid(false)
                .build();
    }

    /**
     * configCommon3 with a description added.
     */
    public static CustomBean14 configCommon6(Bitmap banner, String title, String desc,
                                             CharSequence[] hints, String leftText, String rightText, OnActivityCallBack callBack) {
        return new Builder()
                .banner(banner)
                .title(title).desc(desc)
                .leftText(leftText)
                .rightText(rightText)
                .hint(hints)
                .callBack(callBack).single(false)
                .build();
    }

    /**
     * Each setter returns this so calls chain, and build() may be called more than once. Every
     * call makes a new bean from the current state, but beans from the same builder share the
     * hints array and bitmap references.
     */
    public static class Builder {
        private Bitmap banner;

        private String title;

        private String desc;

        private CharSequence[] hints;

        private String leftText;

        private String rightText;

        private String singleText;

        private int popupLevel = 0;

        private boolean isSingle = true;

        private boolean isSingleSolid = true;

        private int titleGravity = GRAVITY_AUTO_LEFT;

        /**
         * Gravity.LEFT (3) OR Gravity.CENTER_VERTICAL (16) gives 19: left-aligned and vertically
         * centred. The hint default below uses the same value.
         */
        private int descGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        private int hintGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        /**
         * No initializer, so this is 0 unless hintColor() is called; as an Android colour int, 0
         * is fully transparent.
         */
        private int hintColor;

        /**
         * Raw HashMap, null unless extra() is called; build() hands it to the superclass
         * constructor.
         */
        private HashMap extra;

        private OnActivityCallBack callBack;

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

        public Builder hint(CharSequence[] hints) {
            this.hints = hints;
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

        /**
         * This flag alone records which button layout is meant. Text for the other layout is kept
         * if it was set.
         */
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

        public Builder showClose(boolean isShowClose) {
            this.isShowClose = isShowClose;
            return this;
        }

        public CustomBean14 build() {
            return new CustomBean14(this);
        }
    }

    public OnActivityCallBack getCallBack() {
        return callBack;
    }

    /**
     * Setters let callers change the bean after build(); none of them check or copy their values.
     */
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

    public CharSequence[] getHints() {
        return hints;
    }

    public void setHints(CharSequence[] hints) {
        this.hints = hints;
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

    /**
     * A concrete class with empty defaults, so callers override only the events they need. It is
     * also the OnDestroyListener, whose onDestroy receives PopupBaseActivity rather than
     * CustomActivity14.
     */
    public static class OnActivityCallBack implements PopupBaseActivity.OnDestroyListener {

        /**
         * Receives the extra map so the creator can use the data it attached through the builder.
         */
        public void onCreate(CustomActivity14 activity, HashMap extra) {

        }

        public void onSingleClick(CustomActivity14 activity, View view) {

        }

        public void onLeftClick(CustomActivity14 activity, View view) {

        }

        public void onRightClick(CustomActivity14 activity, View view) {

        }

        /**
         * The default finishes the popup when the activity is not null. An override that skips
         * super leaves the popup open unless it finishes the activity itself.
         */
        public void onCloseClick(CustomActivity14 activity, View view) {
            if (activity != null) {
                activity.finish();
            }
        }

        /**
         * Returns false unless overridden; the caller decides what the result means.
         */
        public boolean onBackPressed(CustomActivity14 activity, HashMap extra) {
            return false;
        }

        @Override
        public void onDestroy(PopupBaseActivity activity){

        }

    }
}
