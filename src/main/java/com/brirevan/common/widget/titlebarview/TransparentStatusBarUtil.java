package com.brirevan.common.widget.titlebarview;

import android.content.Context;
import android.content.res.Resources;

/**
 * 透明状态栏辅助类
 */
public class TransparentStatusBarUtil {

    /**
     * 状态栏高度(px), 读取系统的 status_bar_height, 没有时为0
     */
    public static int getStatusBarPxHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
