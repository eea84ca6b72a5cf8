/*
 * Holds one row of a single-choice list: optional id, title, head Bitmap and a flag for the
 * read-reminder dot. RadioTextListAdapter reads the title and the dot flag, and clears the flag in
 * place when the row becomes the checked one, so anyone holding the list sees that change. The
 * same type feeds both RadioTextListBean and RadioHeadTextListBean.
 */
package com.brirevan.widget.phone.popupwindow.bean;

import android.graphics.Bitmap;

/**
 * 文本列表项 数据bean
 *
 */
public class RadioTextListItemBean {
    /** 标签 */
    private String id;
    /** 标题文本，可能含有特殊标签<span>*/
    private CharSequence titleText;
    /** 标题头像*/
    private Bitmap headIconBitmap;
    /** 是否显示读提醒*/
    private boolean isShowRedPoint;

    /**
     * Leaves id null.
     */
    public RadioTextListItemBean(CharSequence titleText, Bitmap headIconBitmap, boolean isShowRedPoint){
        this.titleText = titleText;
        this.headIconBitmap = headIconBitmap;
        this.isShowRedPoint = isShowRedPoint;
    }

    public RadioTextListItemBean(String id, CharSequence titleText, Bitmap headIconBitmap, boolean isShowRedPoint){
        this.id = id;
        this.titleText = titleText;
        this.headIconBitmap = headIconBitmap;
        this.isShowRedPoint = isShowRedPoint;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public Bitmap getHeadIconBitmap() {
        return headIconBitmap;
    }

    public void setHeadIconBitmap(Bitmap headIconBitmap) {
        this.headIconBitmap = headIconBitmap;
    }

    public boolean isShowRedPoint() {
        return isShowRedPoint;
    }

    /**
     * RadioTextListAdapter.onClick calls this with false once the row is selected, and the next
     * bind then hides the dot.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        isShowRedPoint = showRedPoint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "RadioTextListItemBean{" +
                "id='" + id + '\'' +
                ", titleText=" + titleText +
                ", headIconBitmap=" + headIconBitmap +
                ", isShowRedPoint=" + isShowRedPoint +
                '}';
    }
}
