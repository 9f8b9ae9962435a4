/*
 * Resolves Field, Method and Constructor handles through ReflectHelper and keeps them in static
 * maps, one per kind, keyed by class name, member name and parameter type names. Each lookup reads
 * its map while holding that map's lock, and on a hit makes the member accessible and returns it.
 * On a miss it asks ReflectHelper, stores a non-null result under the same lock, and returns it.
 * The static block must finish before any lookup runs, because it creates the maps and writes null
 * into a ReflectHelper field.
 */
package com.bytedance.pangle.b.a;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.reflect.ReflectHelper;
import com.bytedance.pangle.util.FieldUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches reflective lookups of fields, methods and constructors. Lookups go through ReflectHelper,
 * only non-null results are cached, and failures are logged and return null.
 */
public final class a {

    /**
     * One string per [start, end) range passed to $, so editing this table shifts every later
     * range.
     */
    private static short[] $ = new short[] {4510, 4513, 4529, 4535, 4587, 4525, 4522, 4525, 4528, 4507, 4532, 4517, 4522, 4515, 4520, 4513, 6647, 6648, 6645, 6631, 6631, 6616, 6651, 6645, 6640, 6641, 6630, 6958, 6919, 6917, 6925, 6958, 6915, 6922, 6934, 6915, 6932, 6982, 6958, 6919, 6917, 6925, 6958, 6915, 6922, 6934, 6915, 6932, 6959, 6923, 6934, 6922, 6982, 6931, 6933, 6915, 6982, 6948, 6921, 6921, 6930, 6949, 6922, 6919, 6933, 6933, 6954, 6921, 6919, 6914, 6915, 6932, 2022, 1999, 1997, 1989, 2022, 1995, 1986, 2014, 1995, 2012, 1991, 1984, 1991, 2010, 1934, 1992, 1999, 1991, 1986, 1995, 1994, 1154, 1165, 1160, 1167, 1160, 1173, 4487, 4536, 4520, 4526, 4482, 4525, 4540, 4531, 4538, 4529, 4536, 2802, 2779, 2777, 2769, 2802, 2783, 2774, 2762, 2783, 2760, 3207, 3205, 3220, 3235, 3215, 3214, 3219, 3220, 3218, 3221, 3203, 3220, 3215, 3218, 3264, 3269, 3219, 3264, 3206, 3201, 3209, 3212, 3205, 3204, 3264, 3265, 3265, 3265, 5387,
            9631, 9632, 9648, 9654, 9626, 9653, 9636, 9643, 9634, 9641, 9632, 408, 433, 435, 443, 408, 437, 444, 416, 437, 418, 3235, 3233, 3248, 3202, 3245, 3233, 3240, 3232, 3300, 3297, 3255, 3303, 3297, 3255, 3300, 3234, 3237, 3245, 3240, 3233, 3232, 3300, 3301, 3301, 3301, 7838, 7841, 7857, 7863, 7835, 7860, 7845, 7850, 7843, 7848, 7841, 205, 228, 230, 238, 205, 224, 233, 245, 224, 247, 5652, 5654, 5639, 5694, 5654, 5639, 5659, 5660, 5655, 5715, 5718, 5632, 5712, 5718, 5632, 5715, 5653, 5650, 5658, 5663, 5654, 5655, 5715, 5714, 5714, 5714, 5701};

    private static Map<String, Class> classCache;

    private static Map<String, Constructor> constructorCache;

    private static Map<String, Field> fieldCache;

    /**
     * Each map is a plain HashMap, so every get and put is wrapped in synchronized on that map.
     */
    private static Map<String, Method> methodCache;

    static {
        // Logger tag shared by both initialisation messages.
        String tag = $(0, 16, 4548);
        fieldCache = new HashMap();
        methodCache = new HashMap();
        constructorCache = new HashMap();
        classCache = new HashMap();
        try {
            // Writes null into a ReflectHelper field named by a decoded string, and logs a warning
            // on success. Any Exception is reported through errReport, so class initialisation
            // still completes.
            FieldUtils.writeField(ReflectHelper.class, $(16, 27, 6548), null);
            ZeusLogger.w(tag, $(27, 72, 7014));
        } catch (Exception e) {
            ZeusLogger.errReport(tag, $(72, 93, 1966), e);
        }
    }

    // Builds a cache key from the class name, member name and parameter type names.
    private static String buildKey(Class<?> cls, String memberName, Class<?>... parameterTypes) {
        // Example: for method m with parameter types int and String, the key is the class name,
        // the separator, m, then "int" and "java.lang.String", each followed by the separator.
        // With no parameters, java.lang.Void's name is appended instead, so a null array and an
        // empty array give the same key.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(cls.getName());
        String separator = $(242, 243, 5734);
        stringBuilder.append(separator);
        stringBuilder.append(memberName);
        if (parameterTypes == null || parameterTypes.length <= 0) {
            stringBuilder.append(Void.class.getName());
        } else {
            for (Class paramType : parameterTypes) {
                stringBuilder.append(paramType.getName());
                stringBuilder.append(separator);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * A field key is the class name, a one-character decoded separator and the field name, with no
     * parameter part.
     */
    public static Field a(Class<?> cls, String fieldName) {
        String key = cls.getName() + $(148, 149, 5416) + fieldName;
        Field field;
        synchronized (fieldCache) {
            field = fieldCache.get(key);
        }
        // A cached entry gets setAccessible(true) again on each hit if its flag is off. A result
        // fresh from ReflectHelper is returned without this step.
        if (field != null) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field;
        }
        // Resolution runs outside the lock, so two threads that miss at the same moment may both
        // resolve, and the later put overwrites the earlier entry.
        try {
            Field found = ReflectHelper.getField(cls, fieldName);
            // Null results are not cached, so a field that cannot be found is looked up again on
            // every call.
            if (found != null) {
                synchronized (fieldCache) {
                    fieldCache.put(key, found);
                }
            }
            return found;
        } catch (Throwable throwable) {
            // Any Throwable, errors included, is logged with the class and field name through a
            // decoded format, and becomes a null return.
            ZeusLogger.w($(149, 160, 9669), $(160, 170, 464) + String.format($(170, 195, 3268), new Object[]{cls.getName(), fieldName}), throwable);
            return null;
        }
    }

    /**
     * The key includes the parameter type names through buildKey, so overloads get separate
     * entries. Otherwise the flow matches the field lookup.
     */
    public static Method a(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        String key = buildKey(cls, methodName, parameterTypes);
        Method method;
        synchronized (methodCache) {
            method = methodCache.get(key);
        }
        if (method != null) {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return method;
        }
        try {
            Method found = ReflectHelper.getMethod(cls, methodName, parameterTypes);
            if (found != null) {
                synchronized (methodCache) {
                    methodCache.put(key, found);
                }
            }
            return found;
        } catch (Throwable throwable) {
            // The failure log carries the class and method names, but not the parameter types.
            ZeusLogger.w($(195, 206, 7876), $(206, 216, 133) + String.format($(216, 242, 5747), new Object[]{cls.getName(), methodName}), throwable);
            return null;
        }
    }

    // XOR-decodes a slice of the encoded table with the given key.
    private static String $(int start, int end, int key) {
        // The result has end - start chars; each table value is XORed with key and narrowed to
        // char.
        char[] result = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) ($[start + i] ^ key);
        }
        return new String(result);
    }

    /**
     * Constructors are keyed through buildKey with a fixed decoded member name in place of a
     * method name, so the parameter types alone separate the constructors of one class.
     */
    public static Constructor a(Class<?> cls, Class<?>... parameterTypes) {
        String key = buildKey(cls, $(93, 99, 1249), parameterTypes);
        Constructor constructor;
        synchronized (constructorCache) {
            constructor = constructorCache.get(key);
        }
        if (constructor != null) {
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return constructor;
        }
        try {
            Constructor found = ReflectHelper.getConstructor(cls, parameterTypes);
            if (found != null) {
                synchronized (constructorCache) {
                    constructorCache.put(key, found);
                }
            }
            return found;
        } catch (Throwable throwable) {
            // The failure message formats only the class name.
            ZeusLogger.w($(99, 110, 4573), $(110, 120, 2746) + String.format($(120, 148, 3296), new Object[]{cls.getName()}), throwable);
            return null;
        }
    }
}
