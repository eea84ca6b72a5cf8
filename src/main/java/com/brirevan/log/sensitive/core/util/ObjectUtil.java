/*
 * Static null, type and equality checks plus a null-tolerant toString; isEquals builds on
 * isSameType, so an equality result of true needs both arguments non-null and the second an
 * instance of the first one's runtime class.
 */
package com.brirevan.log.sensitive.core.util;

import java.util.Arrays;
import java.util.Map;

public final class ObjectUtil {

    private ObjectUtil() {}

    /**
     * Asymmetric: isSameType(new Object(), "a") is true because a String is an Object, while
     * isSameType("a", new Object()) is false; a null on either side gives false.
     */
    public static boolean isSameType(final Object obj1, final Object obj2){
        if(isNull(obj1) || isNull(obj2)){
            return false;
        }
        return obj1.getClass().isInstance(obj2);
    }

    public static boolean isNotSameType(final Object obj1, final Object obj2){
        return !isSameType(obj1, obj2);
    }

    public static boolean isNotNull(final Object object){
        return !isNull(object);
    }

    /**
     * Two nulls compare as not equal here, because the type check already fails on null.
     */
    public static boolean isEquals(final Object object1, final Object object2){
        if(isNotSameType(object1, object2)){
            return false;
        }

        Class clazz1 = object1.getClass();
        Class clazz2 = object1.getClass();

        if(clazz1.isPrimitive() && clazz2.isPrimitive() && object1 != object2){
            return false;
        }

        // Arrays are compared element by element with Arrays.equals, primitive ones through
        // Arrays.deepEquals of a one-element wrapper.
        if(ClassTypeUtil.isArray(clazz1) && ClassTypeUtil.isArray(clazz2)){
            return object1 instanceof Object[] ? Arrays.equals((Object[])object1, (Object[])object2)
                    : Arrays.deepEquals(new Object[]{object1}, new Object[]{object2});
        }

        // Map.equals compares the entries, so two maps with equal contents match even when their
        // implementation classes differ.
        if(ClassTypeUtil.isMap(clazz1) && ClassTypeUtil.isMap(clazz2)){
            Map<Object, Object> map1 = (Map<Object, Object>) object1;
            Map<Object, Object> map2 = (Map<Object, Object>) object2;
            return map1.equals(map2);
        }

        return object1.equals(object2);
    }

    public static boolean isNotEquals(final Object object1, final Object object2){
        return !isEquals(object1, object2);
    }

    public static String objectToString(final Object obj){
        return objectToString(obj, null);
    }

    /**
     * A null obj yields defVal; the one-argument overload passes null as the default, so it
     * returns null for null input.
     */
    public static String objectToString(final Object obj, final String defVal){
        return isNotNull(obj) ? obj.toString() : defVal;
    }

    public static boolean isNull(final Object obj){
        return obj == null;
    }

}
