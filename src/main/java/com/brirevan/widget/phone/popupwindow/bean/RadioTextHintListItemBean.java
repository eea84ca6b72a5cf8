/*
 * Holds one row with a main text, a secondary text, an optional id, and a flag saying whether the
 * secondary text is shown.
 */
package com.brirevan.widget.phone.popupwindow.bean;

/**
 * 文本列表项 数据bean
 *
 */
public class RadioTextHintListItemBean {
    /** 标签*/
    private String id;
    /** 主文本，可能含有特殊标签<span> */
    private CharSequence mainText;
    /**次要文本 出现在主文本下方 */
    private CharSequence minorText;

    private boolean isShowMinor = true;

    /**
     * Leaves id null, so getId returns null for rows built this way.
     */
    public RadioTextHintListItemBean(CharSequence mainText, CharSequence minorText, boolean isShowMinor) {
        this.mainText = mainText;
        this.minorText = minorText;
        this.isShowMinor = isShowMinor;
    }

    public RadioTextHintListItemBean(String id, CharSequence mainText, CharSequence minorText, boolean isShowMinor) {
        this.id = id;
        this.mainText = mainText;
        this.minorText = minorText;
        this.isShowMinor = isShowMinor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CharSequence getMainText() {
        return mainText;
    }

    public void setMainText(CharSequence mainText) {
        this.mainText = mainText;
    }

    public CharSequence getMinorText() {
        return minorText;
    }

    public void setMinorText(CharSequence minorText) {
        this.minorText = minorText;
    }

    public boolean isShowMinor() {
        return isShowMinor;
    }

    /**
     * The setter takes showMinor, but the field it writes is isShowMinor; the getter is
     * isShowMinor().
     */
    public void setShowMinor(boolean showMinor) {
        isShowMinor = showMinor;
    }

    @Override
    public String toString() {
        return "RadioTextTextListItemBean{" +
                ", MainText=" + mainText +
                ", id=" + id +
                ", minorText=" + minorText +
                ", isShowMinor=" + isShowMinor +
                '}';
    }

}
