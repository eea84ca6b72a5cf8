package com.brirevan.originwidget.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具类，表盘运行在桌面进程中，使用系统Toast
 */
public class ToastHelper {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
