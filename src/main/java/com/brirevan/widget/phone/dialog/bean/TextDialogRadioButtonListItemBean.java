/*
 * Holds one row of a single-choice list: its title, whether a red dot is shown, and whether the
 * row is selected.
 */
package com.brirevan.widget.phone.dialog.bean;

/**
 * 单选列表的数据项
 *
 */

public class TextDialogRadioButtonListItemBean {

    /**
     * 选项标题
     */
    private CharSequence titleText;

    /**
     * 是否显示红点
     */
    private boolean isShowRedPoint;

    /**
     * The constructor does not set this, so every new item starts unselected (false) until
     * setSelect is called.
     */
    private boolean isSelect;


    public TextDialogRadioButtonListItemBean(CharSequence titleText, boolean isShowRedPoint) {
        this.titleText = titleText;
        this.isShowRedPoint = isShowRedPoint;

    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public boolean isShowRedPoint() {
        return isShowRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        // The setter names drop the "is" prefix of the fields, following the JavaBean form for
        // boolean properties.
        isShowRedPoint = showRedPoint;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "DialogRadioButtonListItemBean{" +
                "titleText=" + titleText +
                ", isShowRedPoint=" + isShowRedPoint +
                ", isSelect=" + isSelect +
                '}';
    }
}
