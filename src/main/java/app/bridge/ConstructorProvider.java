/*
 * xk0 implementation that returns the Constructor supplied by zk0.c and lets that call's
 * reflective checked exceptions propagate to the caller.
 */
package app.bridge;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import yads.xk0;
import yads.zk0;

public final class ConstructorProvider implements xk0 {
    @Override
    public final Constructor a() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return zk0.c();
    }
}
