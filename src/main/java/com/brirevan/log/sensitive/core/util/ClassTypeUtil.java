package com.brirevan.log.sensitive.core.util;

import java.util.Map;

public final class ClassTypeUtil {

    private ClassTypeUtil() {}

    public static boolean isArray(final Class<?> clazz) {
        return clazz.isArray();
    }

    public static boolean isMap(final Class<?> clazz) {
        return Map.class.isAssignableFrom(clazz);
    }
}
