/*
 * Describes a bottom choice dialog that shows rows of text under an optional title and
 * description, with a bottom button and a click callback. Instances come only from the Builder,
 * usually through one of the three static config methods. Each of those sets type to match the
 * text fields it fills: TYPE_TITLE_DESC with title and desc, TYPE_DESC with desc only, and
 * TYPE_NO_TITLE_NO_DESC with neither. Colors, sizes and description gravity can only be set on the
 * Builder or by setters after build, because no config method accepts them. Every field stays
 * mutable after construction.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

/**
 * 底部单选/多选弹框：带有标题+描述，或没有标题描述。
 *
 */
public class BottomConfirmBean extends BaseDialogBean {

    /**
     * Values held in type. The Builder's int default of 0 equals TYPE_NO_TITLE_NO_DESC, so a bean
     * built without calling type() reads as that layout.
     */
    public static final int TYPE_NO_TITLE_NO_DESC = 0;
    public static final int TYPE_TITLE_DESC = 1;
    public static final int TYPE_DESC = 2;

    /**
     * Values for descGravity. The Builder starts at GRAVITY_AUTO_CENTER_LEFT, so only the
     * right-hand value ever needs to be passed.
     */
    public static final int GRAVITY_AUTO_CENTER_LEFT = 0;
    public static final int GRAVITY_AUTO_CENTER_RIGHT = 1;
    private CharSequence[] itemTexts;           // 条目文案
    private CharSequence title;                 // 标题
    private CharSequence desc;                  // 描述
    private int descGravity;                    // 描述对齐方式
    private CharSequence buttonText;            // 按钮文案
    private OnClickListener listener;           // 回调接口
    private int type;                           // 显示方式

    /**
     * The four styling fields stay 0 when the bean comes from a config method, because none of
     * those methods sets them.
     */
    private int titleTextColor;         // 标题字体颜色
    private int titleTextSize;          // 标题字体大小 单位DP
    private int descTextColor;          // 描述字体颜色
    private int descTextSize;           // 描述字体大小 单位DP

    /**
     * Private, so Builder.build is the only way to create an instance. Each Builder field is
     * copied once, so later Builder calls do not change this bean, although itemTexts is the same
     * array object the Builder holds.
     */
    private BottomConfirmBean(Builder builder) {
        title = builder.title;
        titleTextColor = builder.titleTextColor;
        titleTextSize = builder.titleTextSize;

        desc = builder.desc;
        descGravity = builder.descGravity;
        descTextColor = builder.descTextColor;
        descTextSize = builder.descTextSize;

        buttonText = builder.buttonText;
        itemTexts = builder.itemTexts;
        listener = builder.listener;
        type = builder.type;
    }

    /**
     * 显示标题+描述
     *
     * @param title      标题
     * @param desc       描述
     * @param itemTexts  条目文案
     * @param buttonText 按钮文案
     * @param listener   回调接口
     * @return BottomConfirmBean
     */
    public static BottomConfirmBean configTitleDesc(CharSequence title, CharSequence desc, CharSequence[] itemTexts,
                                                    CharSequence buttonText, OnClickListener listener) {
        // Fills title and desc and marks type as TYPE_TITLE_DESC. descGravity keeps the Builder's
        // left default.
        return new BottomConfirmBean.Builder()//
                .title(title)//
                .desc(desc)//
                .itemTexts(itemTexts)
                .buttonText(buttonText)//
                .type(TYPE_TITLE_DESC)//
                .listener(listener)//
                .build();
    }

    /**
     * 不显示标题和描述
     *
     * @param itemTexts  条目文案
     * @param buttonText 按钮文案
     * @param listener   回调接口
     * @return BottomConfirmBean
     */
    public static BottomConfirmBean configNoTitleNoDesc(CharSequence[] itemTexts, CharSequence buttonText, OnClickListener listener) {
        // Title and desc stay null here, which matches TYPE_NO_TITLE_NO_DESC.
        return new BottomConfirmBean.Builder()//
                .itemTexts(itemTexts)
                .buttonText(buttonText)//
                .type(TYPE_NO_TITLE_NO_DESC)//
                .listener(listener)//
                .build();
    }


    /**
     * 显示 文案 + 描述
     *
     * @param desc       描述
     * @param itemTexts  条目文案
     * @param buttonText 按钮文案
     * @param listener   回调接口
     * @return BottomConfirmBean
     */
    public static BottomConfirmBean configDesc(CharSequence desc, CharSequence[] itemTexts,
                                               CharSequence buttonText, OnClickListener listener) {
        // Title stays null and only desc is filled, which matches TYPE_DESC.
        return new BottomConfirmBean.Builder()//
                .desc(desc)//
                .itemTexts(itemTexts)
                .buttonText(buttonText)//
                .type(TYPE_DESC)//
                .listener(listener)//
                .build();
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getDesc() {
        return desc;
    }

    public void setDesc(CharSequence desc) {
        this.desc = desc;
    }

    public int getDescGravity() {
        return descGravity;
    }

    public void setDescGravity(int descGravity) {
        this.descGravity = descGravity;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public int getDescTextSize() {
        return descTextSize;
    }

    public void setDescTextSize(int descTextSize) {
        this.descTextSize = descTextSize;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public int getDescTextColor() {
        return descTextColor;
    }

    public void setDescTextColor(int descTextColor) {
        this.descTextColor = descTextColor;
    }

    public int getType() {
        return type;
    }

    /**
     * Does not fill or clear title or desc. Only the config methods keep type in step with those
     * two fields.
     */
    public void setType(int type) {
        this.type = type;
    }

    public CharSequence[] getItemTexts() {
        return itemTexts;
    }

    public void setItemTexts(CharSequence[] itemTexts) {
        this.itemTexts = itemTexts;
    }

    public CharSequence getButtonText() {
        return buttonText;
    }

    public void setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Mutable builder whose setters each return this for chaining. build may be called more than
     * once, and each call creates a new bean from the Builder's current values.
     */
    public static class Builder {
        private CharSequence[] itemTexts;           // 条目文案
        private CharSequence title;                 // 标题
        private CharSequence desc;                  // 描述
        private int descGravity = GRAVITY_AUTO_CENTER_LEFT; // 描述对齐方式(有-传,没-不用传)
        private CharSequence buttonText;            // 按钮文案
        private OnClickListener listener;           // 回调接口
        /**
         * Stays 0, which is TYPE_NO_TITLE_NO_DESC, whenever type() is never called, even if title
         * or desc were set.
         */
        private int type;                   // 显示方式

        private int titleTextColor;         // 标题字体颜色
        private int titleTextSize;          // 标题字体大小 单位 DP
        private int descTextColor;          // 描述字体颜色
        private int descTextSize;           // 描述字体大小 单位 DP

        public BottomConfirmBean.Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public BottomConfirmBean.Builder desc(CharSequence desc) {
            this.desc = desc;
            return this;
        }

        public BottomConfirmBean.Builder descGravity(int descGravity) {
            this.descGravity = descGravity;
            return this;
        }

        /**
         * Stored as given, with no conversion or range check. An unset size also reads as 0.
         */
        public BottomConfirmBean.Builder titleTextSize(int textSize) {
            this.titleTextSize = textSize;
            return this;
        }

        public BottomConfirmBean.Builder descTextSize(int textSize) {
            this.descTextSize = textSize;
            return this;
        }


        public BottomConfirmBean.Builder titleTextColor(int textColor) {
            this.titleTextColor = textColor;
            return this;
        }

        public BottomConfirmBean.Builder descTextColor(int textColor) {
            this.descTextColor = textColor;
            return this;
        }

        public BottomConfirmBean.Builder itemTexts(CharSequence[] itemTexts) {
            this.itemTexts = itemTexts;
            return this;
        }

        public BottomConfirmBean.Builder buttonText(CharSequence buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public BottomConfirmBean.Builder listener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomConfirmBean.Builder type(int type) {
            this.type = type;
            return this;
        }

        /**
         * Passes this Builder to the private constructor, which reads every field. Nothing is
         * validated, so a bean with a null itemTexts or listener can be built.
         */
        public BottomConfirmBean build() {
            return new BottomConfirmBean(this);
        }

    }


    /**
     * 回调接口
     */
    public interface OnClickListener {
        /**
         * 选项的点击回调
         *
         * @param dialog   -dialog
         * @param v        -view
         * @param position -位置
         */
        void onItemClick(Dialog dialog, View v, int position);

        /**
         * 取消按钮的点击回调
         *
         * @param dialog -dialog
         * @param v      -view
         */
        void onBottomBtnClick(Dialog dialog, View v);
    }
}
