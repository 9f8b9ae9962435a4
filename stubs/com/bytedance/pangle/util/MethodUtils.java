// Stand-in for the Pangle plug-in framework's method helper (com.bytedance.pangle.util.MethodUtils, not
// on Maven Central): calls a named static method that takes no arguments.
package com.bytedance.pangle.util;

import java.lang.reflect.Method;

public final class MethodUtils {

    public static Object invokeStaticMethod(Class<?> cls, String methodName) throws Exception {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName);
                method.setAccessible(true);
                return method.invoke(null);
            } catch (NoSuchMethodException ignored) {
                // try the superclass
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + methodName);
    }
}
