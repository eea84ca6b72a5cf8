/*
 * Provides an empty String through a stateless static call.
 */
package com.brirevan.util;

/**
 * 辅助类，返回空字符串
 */
public class EmptyStrings {

    public static String empty() {
        return "";
    }

}
