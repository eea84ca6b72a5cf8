package com.brirevan.widget.utils.util;

import android.content.Context;

/**
 * 语言类型判断
 */
public class TypeUtil {

    /**
     * True when the first UI locale of the context is Chinese ("zh"), whatever its region.
     */
    public static boolean isZhLanguage(Context context) {
        // Reads the resources' configuration, so a context with an overridden locale decides the
        // result.
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
