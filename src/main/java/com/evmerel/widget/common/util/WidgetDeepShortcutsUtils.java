/*
 * Packs a list of shortcut entries into one JSON string of the form {"shortcut":"[...]"}, calling
 * convertJson on each entry in list order.
 */
package com.evmerel.widget.common.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 深度快捷方式转换工具类
 */
public final class WidgetDeepShortcutsUtils {

    private static final String TAG = "WidgetDeepShortcutsUtils";

    /**
     * 将多组进行转换成字符串
     * @param infoList {@link WidgetDeepShortcutInfo}，可多组
     * @return 转换后的String，列表为空或转换失败时返回null
     */
    public static String buildDeepShortcut(List<WidgetDeepShortcutInfo>infoList) {
        // A null list skips all work and returns null.
        if (infoList != null) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (WidgetDeepShortcutInfo shortcutInfo : infoList) {
                    jsonArray.put(shortcutInfo.convertJson());
                }
                // An empty list yields an empty array and so returns null, not an empty wrapper.
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    // The array is stored as its string form, so a reader must parse the
                    // "shortcut" value a second time.
                    jsonObject.put("shortcut", jsonArray.toString());
                    return jsonObject.toString();
                }
            } catch (Exception e) {
                VivoLog.d(TAG, "buildDeepShortcut error " + e.getMessage(), e);
            }
        }
        return null;
    }
}
