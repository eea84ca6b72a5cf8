package com.brirevan.common.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 读取封装
 */
public class ShareToolManger {

    private final SharedPreferences preferences;

    private ShareToolManger(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * 应用默认的 SharedPreferences 文件
     */
    public static ShareToolManger getDefaultInstance(Context context) {
        return new ShareToolManger(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * 没有该key时返回""
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * 没有该key时返回false
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
