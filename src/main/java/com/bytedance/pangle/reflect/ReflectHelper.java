/*
 * Looks up fields, methods and constructors by invoking methods of Class itself, found once in the
 * static initializer by decoded names with the parameter types (String), (String, Class[]) and
 * (Class[]). DirectReflection is the fallback whenever that first path is unavailable, throws, or
 * returns null. Fields and methods found the first way are made accessible before they are
 * returned. Failures on the first path are logged as warnings and never thrown to the caller.
 */
package com.bytedance.pangle.reflect;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.reflect.direct.DirectReflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通过反射得到的 Class 方法获取 field、method、constructor，失败时回退到普通反射方式
 */
public final class ReflectHelper {

    private static short[] encoded = {2655, 2653, 2636, 2684, 2653, 2651, 2644, 2649, 2634, 2653, 2652, 2686, 2641, 2653,
            2644, 2652, 2696, 2698, 2715, 2731, 2698, 2700, 2691, 2702, 2717, 2698, 2699, 2722, 2698, 2715, 2695, 2688,
            2699, 379, 377, 360, 344, 377, 383, 368, 381, 366, 377, 376, 351, 371, 370, 367, 360, 366, 361, 383, 360,
            371, 366, 11837, 11828, 11817, 11797, 11834, 11830, 11838, 6117, 6106, 6090, 6092, 6032, 6102, 6097, 6102,
            6091, 6112, 6095, 6110, 6097, 6104, 6099, 6106, 2088, 2051, 2073, 2062, 2048, 2057, 2110, 2057, 2058, 2048,
            2057, 2063, 2072, 2051, 2078, 2053, 2050, 2053, 2072, 2124, 2058, 2061, 2053, 2048, 2057, 2056, 331, 352,
            378, 365, 355, 362, 349, 362, 361, 355, 362, 364, 379, 352, 381, 126, 124, 109, 90, 118, 119, 106, 109, 107,
            108, 122, 109, 118, 107, 57, 60, 106, 37, 112, 119, 112, 109, 39, 60, 106, 57, 127, 120, 112, 117, 124, 125,
            57, 56, 56, 56, 3542, 3561, 3577, 3583, 3539, 3580, 3565, 3554, 3563, 3552, 3561, 8488, 8451, 8473, 8462,
            8448, 8457, 8510, 8457, 8458, 8448, 8457, 8463, 8472, 8451, 8478, 2057, 2059, 2074, 2088, 2055, 2059, 2050,
            2058, 2126, 2123, 2077, 2125, 2123, 2077, 2126, 2056, 2063, 2055, 2050, 2059, 2058, 2126, 2127, 2127, 2127,
            4940, 4979, 4963, 4965, 4937, 4966, 4983, 4984, 4977, 4986, 4979, 9438, 9461, 9455, 9464, 9462, 9471, 9416,
            9471, 9468, 9462, 9471, 9465, 9454, 9461, 9448, 3943, 3941, 3956, 3917, 3941, 3956, 3944, 3951, 3940, 3872,
            3877, 3955, 3875, 3877, 3955, 3872, 3942, 3937, 3945, 3948, 3941, 3940, 3872, 3873, 3873, 3873, 4989, 4930,
            4946, 4948, 4984, 4951, 4934, 4937, 4928, 4939, 4930};

    /**
     * These stay null if the static initializer fails before reaching them; each lookup checks for
     * null and then goes straight to DirectReflection.
     */
    private static Method getFieldMethod;
    private static Method getMethodMethod;
    private static Method getConstructorMethod;
    private static Method namedLookupMethod;

    static {
        // All four lookups share one try, so if an earlier one throws, it and every later one stay
        // null while any before it keep their values.
        try {
            getFieldMethod = Class.class.getDeclaredMethod(decode(0, 16, 2616), String.class);
            getMethodMethod = Class.class.getDeclaredMethod(decode(16, 33, 2799), String.class, Class[].class);
            getConstructorMethod = Class.class.getDeclaredMethod(decode(33, 55, 284), Class[].class);
            namedLookupMethod = Class.class.getDeclaredMethod(decode(55, 62, 11867), String.class);
        } catch (Throwable e) {
            ZeusLogger.errReport(decode(62, 78, 6079), decode(78, 104, 2156), e);
        }
    }

    /**
     * 获取 field
     */
    public static Field getField(Class<?> pluginClass, String name) {
        Field field = null;
        if (getFieldMethod != null) {
            try {
                // Invoked with pluginClass as the receiver, so the lookup runs against that class.
                field = (Field) getFieldMethod.invoke(pluginClass, name);
                if (field != null) {
                    // setAccessible is applied only to this path's result; a field from
                    // DirectReflection is returned as that class hands it back.
                    field.setAccessible(true);
                }
            } catch (Throwable e) {
                String errMsg = decode(166, 181, 8556) + String.format(decode(181, 206, 2158), pluginClass.getName(), name);
                ZeusLogger.w(decode(206, 217, 4886), errMsg, e);
            }
        }
        // A null result, whether from an exception or from the lookup itself, sends the request to
        // DirectReflection.
        if (field != null) {
            return field;
        } else {
            return DirectReflection.getField(pluginClass, name);
        }
    }


    /**
     * 获取 method
     */
    public static Method getMethod(Class<?> hostClass, String name, Class<?>... parameterTypes) {
        Method method = null;
        if (getMethodMethod != null) {
            try {
                // parameterTypes already has type Class[], which matches the looked-up method's
                // second parameter.
                method = (Method) getMethodMethod.invoke(hostClass, name, parameterTypes);
                if (method != null) {
                    method.setAccessible(true);
                }
            } catch (Throwable e) {
                String errMsg = decode(217, 232, 9370) + String.format(decode(232, 258, 3840), hostClass.getName(), name);
                ZeusLogger.w(decode(258, 269, 4903), errMsg, e);
            }
        }
        // As with fields, a null method from the first path falls back to DirectReflection.
        if (method != null) {
            return method;
        } else {
            return DirectReflection.getMethod(hostClass, name, parameterTypes);
        }
    }

    /**
     * 获取 constructor
     */
    public static Constructor getConstructor(Class<?> hostClass, Class<?>... parameterTypes) {
        Constructor constructor = null;
        if (getConstructorMethod != null) {
            try {
                // The cast to Object makes invoke pass the array as one argument; without it the
                // array would be spread into several arguments, so two parameter types would
                // become two arguments instead of the expected one. Unlike fields and methods, the
                // constructor is not made accessible here.
                constructor = (Constructor) getConstructorMethod.invoke(hostClass, (Object) parameterTypes);
            } catch (Throwable e) {
                String errMsg = decode(104, 119, 271) + String.format(decode(119, 155, 25), hostClass.getName(), 1);
                ZeusLogger.w(decode(155, 166, 3468), errMsg, e);
            }
        }
        if (constructor != null) {
            return constructor;
        } else {
            // A null constructor, from an exception or a missing match, falls back to
            // DirectReflection.
            return DirectReflection.getConstructor(hostClass, parameterTypes);
        }
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        // For example, decode(0, 16, k) reads entries 0 to 15 and gives 16 characters.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
