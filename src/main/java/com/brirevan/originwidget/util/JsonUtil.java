package com.brirevan.originwidget.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON工具类：缓存和下发给表盘的手表数据都用同一格式
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * Null gives "" rather than Gson's "null": the panel reads an empty string as no watches.
     */
    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        return GSON.toJson(object);
    }

    /**
     * Parses a generic type such as (List.class, WatchInfo.class); a List comes back as an
     * ArrayList.
     */
    public static Object fromJson(String json, Class<?> rawType, Class<?> argType) {
        return GSON.fromJson(json, TypeToken.getParameterized(rawType, argType).getType());
    }
}
