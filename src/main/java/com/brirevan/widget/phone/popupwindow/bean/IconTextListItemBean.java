/*
 * Holds one row of an icon-and-text list: an optional id, a title that may be styled text, and a
 * Bitmap icon, each readable and replaceable through a getter and a setter.
 */
package com.brirevan.widget.phone.popupwindow.bean;

import android.graphics.Bitmap;

/**
 * 文本列表项 数据bean
 *
 */
public class IconTextListItemBean {
    /** 标签*/
    private String id;
    /** 标题文本，可能含有特殊标签<span> */
    private CharSequence titleText;
    /** 图标 */
    private Bitmap iconBitmap;

    public IconTextListItemBean(String id, CharSequence titleText, Bitmap iconBitmap){
        this.titleText = titleText;
        this.iconBitmap = iconBitmap;
        this.id = id;
    }

    /**
     * Leaves id null, so code that reads getId must allow for items built this way.
     */
    public IconTextListItemBean(CharSequence titleText,Bitmap iconBitmap){
        this.titleText = titleText;
        this.iconBitmap = iconBitmap;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The bitmap appears here through its own toString, not as pixel data.
     */
    @Override
    public String toString() {
        return "IconTextListItemBean{" +
                "id='" + id + '\'' +
                ", titleText=" + titleText +
                ", iconBitmap=" + iconBitmap +
                '}';
    }
}
