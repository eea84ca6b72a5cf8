/*
 * Holds a place description and a danger flag for a position, serializable so it can travel inside
 * WatchInfo.
 */
package com.brirevan.originwidget.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Address implements Serializable {

    private static final int ADDRESS_MAX_CHARACTER = 8;

    private String desc;
    private boolean isDangerous;

    public Address(String desc) {
        this.desc = desc;
    }

    public Address() {
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isDangerous() {
        return isDangerous;
    }

    public void setDangerous(boolean dangerous) {
        isDangerous = dangerous;
    }

    /**
     * Returns this object's own description unless it is null or empty, in which case it returns
     * the argument as a fallback; for example, with desc "" and argument "Unknown" the result is
     * "Unknown".
     */
    public String getSimpleDesc(String desc) {
        return TextUtils.isEmpty(this.desc) ? desc : this.desc;
    }

    @Override
    public String toString() {
        // Builds a JSON-like text such as {"Address":{"desc":"Park", "isDangerous":"false"}}; the
        // values are not escaped, and the flag is printed inside quotes.
        return "{" +
                "\"Address\":{" +
                "\"desc\":\"" + desc + "\", " +
                "\"isDangerous\":\"" + isDangerous + "\"" + "}" +
                "}";
    }
}
