package com.brirevan.originwidget.util;

/**
 * 日志TAG工具类
 */
public class TagUtil {

    /**
     * The name is used as it is, so every class of the widget logs under its own plain name.
     */
    public static String getTag(String name) {
        return name;
    }
}
