/*
 * Null-aware string helpers for masking: repeat builds runs of mask characters and buildString
 * splices a mask between a kept prefix and the remaining tail.
 */
package com.brirevan.log.sensitive.core.util;

public final class StringUtil {
    private StringUtil() {}

    public static boolean isEmpty(final String str) {
        return str == null || "".equals(str);
    }

    /**
     * Returns an empty string, never null, when str is null or empty or times is zero or negative.
     */
    public static String repeat(final String str, final int times){
        if(isEmpty(str) || times <= 0){
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < times; ++i){
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * A null object gives null; for "13812345678" with mask "****" and keep 3 the result is "138"
     * + "****" + "5678".
     */
    public static String buildString(final Object object,
                                     final String mask,
                                     final int keep){
        if(ObjectUtil.isNull(object)){
            return null;
        }

        String string = object.toString();
        int length = string.length();
        String value;
        if(length >= keep) {
            value = string.substring(0, keep);
        } else {
            value = string.substring(0, length);
        }
        // The tail length is what is left after the prefix and mask, so long input keeps its
        // length; for "12", keep 3 and "****" it is negative and the result is "12****".
        int lastLength = length - value.length() - mask.length();
        value += mask;
        if (lastLength > 0) {
            value += string.substring(length - lastLength);
        }

        return value;
    }

}
