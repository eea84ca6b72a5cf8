package com.brirevan.widget.utils.util;

import android.content.Context;

/**
 * dp 与 px 的换算
 */
public class DimenUtil {

    /**
     * Rounds half up, as ShadowFrameLayout.dp2px does: 46dp at density 2.75 gives 127.
     */
    public static int dp2Px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // 127px at density 2.75 gives 46, since 46.18 + 0.5 truncates to 46.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2Dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
