/*
 * Holds the settings for a guide bubble with an arrow: animation resource, arrow direction and
 * side offset, text, content view, width and text gravity. Values go in through the Builder, whose
 * constructor defaults to a downward arrow, ALIGN_LEFT and left gravity. build() runs checkParams
 * and then the bean's constructor, and together they clamp or replace bad input. The plain setters
 * skip all of these checks and store values as given.
 */
package com.brirevan.widget.phone.popupwindow.bean;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

public class GuideArrowBean {
    /** 箭头左右方向移动 */
    public static final int ALIGN_LEFT  = -1;
    public static final int ALIGN_RIGHT  = -2;
    public static final int ALIGN_CENTER  = -3;

    /** 箭头方向 */
    public static final int ARROW_UP = 1;
    public static final int ARROW_DOWN = 2;


    /** 箭头宽度 */
    public static final int ARROW_WIDTH = 16;
    /** 箭头边距 */
    public static final int ARROW_MARGIN_MIN = 14;
    /** 引导内容最大宽度 */
    public static final int GUIDE_MAX_WIDTH = 177;


    /** 动画资源 */
    int animaResId;
    /** 箭头左右移动 */
    int arrowMargin;
    /** 引导框显示文本 */
    CharSequence text = "";
    /** 引导框 内容最大宽度 */
    int width;
    /** 引导框 文本对其方式 */
    int gravity;
    /** 内容view */
    View contentView;
    /** 箭头方向 */
    int arrowDirection;

    public GuideArrowBean(Builder builder){
        this.animaResId = builder.animaResId;

        // An unknown direction leaves the field at 0. Through build() this cannot occur, because
        // checkParams has already replaced it with ARROW_DOWN.
        if(builder.arrowDirection == ARROW_UP || builder.arrowDirection == ARROW_DOWN){
            //设置默认
            this.arrowDirection = builder.arrowDirection;
        }

        this.contentView = builder.contentView;

        if(builder.arrowMargin == ALIGN_LEFT || builder.arrowMargin == ALIGN_CENTER || builder.arrowMargin == ALIGN_RIGHT){
            this.arrowMargin = builder.arrowMargin;
        }else{
            // Example: a margin of 5 becomes 14, 30 stays 30, and -5, which is not one of the
            // three codes, becomes 14.
            this.arrowMargin = Math.max(builder.arrowMargin, ARROW_MARGIN_MIN);
        }
        // A zero or negative width is not copied, so the field stays 0.
        if(builder.width > 0){
            this.width = builder.width;
        }
        this.gravity = builder.gravity;
        // The field starts as an empty string, so this test passes and the builder's text is taken
        // as it is, null included.
        if(TextUtils.isEmpty(text)){
            this.text = builder.text;
        }
    }

    public void setArrowMargin(int arrowMargin) {
        this.arrowMargin = arrowMargin;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getArrowMargin() {
        return arrowMargin;
    }

    public int getGravity() {
        return gravity;
    }

    public int getWidth() {
        return width;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    public void setArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
    }

    public int getAnimaResId() {
        return animaResId;
    }

    public void setAnimaResId(int animaResId) {
        this.animaResId = animaResId;
    }

    /**
     * Each setter returns the builder so that calls can be chained and end in build().
     */
    public static class Builder{
        /** 动画资源 */
        int animaResId;
        /** 箭头左右移动 */
        int arrowMargin;
        /** 引导框显示文本 */
        CharSequence text;
        /** 引导框 内容最大宽度 */
        int width;
        /** 引导框 文本对其方式 */
        int gravity;
        /** 内容view */
        View contentView;
        /** 箭头方向 */
        int arrowDirection;
        /** 根布局的资源 */
        int resId;

        public Builder(){
            arrowDirection = ARROW_DOWN;
            arrowMargin = ALIGN_LEFT;
            gravity = Gravity.LEFT;
        }

        public Builder anim(int animaResId){
            this.animaResId = animaResId;
            return this;
        }

        public Builder resId(int resId){
            this.resId = resId;
            return this;
        }

        public Builder contentView(View contentView){
            this.contentView = contentView;
            return this;
        }

        public Builder text(CharSequence text){
            this.text = text;
            return this;
        }

        public Builder arrowUp(){
            this.arrowDirection = ARROW_UP;
            return this;
        }

        public Builder arrowDown(){
            this.arrowDirection = ARROW_DOWN;
            return this;
        }

        public Builder arrowMargin(int arrowMargin){
            this.arrowMargin = arrowMargin;
            return this;
        }

        public Builder width(int width){
            this.width = width;
            return this;
        }

        public Builder gravity(int gravity){
            this.gravity = gravity;
            return this;
        }

        /**
         * Throws on a negative animation resource, swaps an unknown direction for ARROW_DOWN and
         * caps width at GUIDE_MAX_WIDTH; for example, a width of 200 becomes 177, while 100 passes
         * through unchanged.
         */
        private void checkParams(){
            if(animaResId < 0){
                throw new RuntimeException("动画资源异常");
            }
            if(arrowDirection == ARROW_UP || arrowDirection == ARROW_DOWN){
                //方向有效，保持不变
            }else{
                this.arrowDirection = ARROW_DOWN;
            }

            if(width > GUIDE_MAX_WIDTH){
                width = GUIDE_MAX_WIDTH;
            }
        }

        public GuideArrowBean build(){
            // Must run before the constructor, which only applies the lower bounds and relies on
            // width already being capped.
            checkParams();

            return new GuideArrowBean(this);
        }
    }
}
