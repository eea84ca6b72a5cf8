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
     * Not set by the constructor; it starts false until setSelect is called.
     */
    private boolean isSelect;


    /**
     * Despite the Res suffixes, these are the direct title text and the red-dot flag, not resource
     * ids.
     */
    public TextDialogRadioButtonListItemBean(CharSequence titleTextRes, boolean redPointTextRes) {
        this.titleText = titleTextRes;
        this.isShowRedPoint = redPointTextRes;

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
