package com.brirevan.log.sensitive.core.util;

public final class ClassUtil {

    private ClassUtil() {}

    public static <T> T newInstance(final Class<T> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
