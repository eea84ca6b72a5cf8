package com.brirevan.originwidget.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Context工具类
 */
public class ContextUtil {

    /**
     * Returns a context whose font scale is pinned to 1, so the widget keeps its size whatever
     * the system font setting is.
     */
    public static Context wrapContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.fontScale == 1f) {
            return context;
        }
        Configuration fixed = new Configuration(configuration);
        fixed.fontScale = 1f;
        return context.createConfigurationContext(fixed);
    }
}
