// Stand-in for the Pangle plug-in framework's field helper (com.bytedance.pangle.util.FieldUtils, not
// on Maven Central): reads or writes a named field of an object, searching its class and superclasses.
package com.bytedance.pangle.util;

import java.lang.reflect.Field;

public final class FieldUtils {

    public static Object readField(Object target, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        return findField(target.getClass(), fieldName).get(target);
    }

    public static void writeField(Object target, String fieldName, Object value) throws NoSuchFieldException, IllegalAccessException {
        findField(target.getClass(), fieldName).set(target, value);
    }

    private static Field findField(Class<?> cls, String fieldName) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // try the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
