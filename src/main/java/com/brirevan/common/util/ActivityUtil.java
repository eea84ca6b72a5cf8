package com.brirevan.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brirevan.log.LogUtil;

/**
 * 页面跳转工具类
 */
public class ActivityUtil {

    private static final String TAG = "ActivityUtil";

    /**
     * 启动页面; context 不是Activity(如桌面进程里的组件)时加 NEW_TASK, 启动失败只记日志
     */
    public static void startActivity(Context context, Intent intent, Bundle options) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent, options);
        } catch (ActivityNotFoundException | SecurityException e) {
            LogUtil.e(TAG, "startActivity fail", e);
        }
    }
}
