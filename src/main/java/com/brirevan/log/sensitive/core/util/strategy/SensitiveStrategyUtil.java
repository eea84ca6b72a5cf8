/*
 * Masking rules for phone numbers, e-mail addresses, personal names, card ids and passwords; three
 * of them delegate to StringUtil.buildString with a fixed kept prefix and a star mask.
 */
package com.brirevan.log.sensitive.core.util.strategy;

import com.brirevan.log.sensitive.core.util.StringUtil;

public final class SensitiveStrategyUtil {

    private SensitiveStrategyUtil() {}

    public static String phone(final String string) {
        return StringUtil.buildString(string, "****", 3);
    }

    public static String email(final String string) {
        if (StringUtil.isEmpty(string)) {
            return null;
        }

        int index = string.indexOf("@");
        String maskString = "****";
        if (index > 0) {
            int maskLength = index - 3;
            maskString = StringUtil.repeat("*", maskLength);
        }

        return StringUtil.buildString(string, maskString, 3);
    }

    /**
     * Keeps the first and last characters and stars everything between: one character is returned
     * unchanged, "AB" becomes "*B" and "ABCD" becomes "A**D".
     */
    public static String chineseName(final String string) {
        if(StringUtil.isEmpty(string)) {
            return string;
        }
        final int length = string.length();
        if(1 == length) {
            return string;
        }
        if(2 == length) {
            return "*"+string.charAt(1);
        }

        StringBuilder stars = new StringBuilder();
        stars.append(string.charAt(0));
        for (int i = 0; i < length-2; i++) {
            stars.append("*");
        }
        stars.append(string.charAt(length-1));
        return stars.toString();
    }

    /**
     * Keeps six leading characters, then ten stars, then only what lies beyond those sixteen
     * positions.
     */
    public static String cardId(final String string) {
        return StringUtil.buildString(string, "**********", 6);
    }

    /**
     * Returns null for every input, so the value is dropped entirely.
     */
    public static String password(final String string) {
        return null;
    }

}
