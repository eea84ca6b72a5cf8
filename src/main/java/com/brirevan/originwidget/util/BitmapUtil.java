package com.brirevan.originwidget.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 头像图片工具类
 */
public class BitmapUtil {

    /**
     * The avatar travels inside the watch JSON and the RemoteViews bundle, so it is kept as Base64
     * PNG text.
     */
    public static String encodeAvatar(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }
}
