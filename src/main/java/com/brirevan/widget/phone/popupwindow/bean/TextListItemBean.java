/*
 * Holds one row of a plain text list: an optional id, the text, and the gravity that
 * TextListAdapter applies to the row's TextView on every bind.
 */
package com.brirevan.widget.phone.popupwindow.bean;

import android.view.Gravity;

public class TextListItemBean {
    /** 标签 */
    private String id;
    /** 文本，可能含有特殊标签<span>*/
    private CharSequence text;
    /** 文本显示方向 */
    private int gravity;

    /**
     * The gravity is stored unchecked and later passed straight to TextView.setGravity.
     */
    public TextListItemBean(CharSequence text, int gravity){
        this.text = text;
        this.gravity = gravity;
    }

    public TextListItemBean(String id, CharSequence text, int gravity){
        this.id = id;
        this.text = text;
        this.gravity = gravity;
    }

    /**
     * Without a gravity argument, the text sits at the left and is centered vertically, by
     * combining the two Gravity flags with a bitwise OR.
     */
    public TextListItemBean(String id, CharSequence text){
        this.id = id;
        this.text = text;
        this.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }

    /**
     * Leaves id null and uses the same left, vertically centered gravity.
     */
    public TextListItemBean(CharSequence text){
        this.text = text;
        this.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "TextListItemBean{" +
                "id='" + id + '\'' +
                ", text=" + text +
                ", gravity=" + gravity +
                '}';
    }
}
