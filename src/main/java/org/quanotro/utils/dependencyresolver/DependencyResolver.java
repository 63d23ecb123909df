/*
 * Injects registered objects into fields marked with Dependency. register stores an instance under
 * a class, and bind later fills the matching fields of a target, so registration must come first.
 */
package org.quanotro.utils.dependencyresolver;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class DependencyResolver {

    private static final String TAG = "DependencyResolver";

    private static final Map<Class<?>, Object> registered = new HashMap<Class<?>, Object>();

    public static void bind(final Object o) {

        bind(o, o.getClass());
    }

    /**
     * Recurses from the runtime class up through each superclass and stops at Object, so inherited
     * private fields are filled too. A field matches only when its declared type equals a
     * registered class exactly. Fields with no match, or whose set fails, keep their value.
     */
    private static void bind(final Object o, final Class<?> clazz) {
        if (clazz.equals(Object.class))
            return;
        final Field[] declaredFields = clazz.getDeclaredFields();
        for (final Field field : declaredFields) {
            if (field.isAnnotationPresent(Dependency.class)) {
                final Object optional = DependencyResolver.getRegistered(field.getType());
                if (optional != null) {
                    try {
                        field.setAccessible(true);
                        field.set(o, optional);
                    } catch (final Exception e) {
                        Log.w(DependencyResolver.TAG, "Can't bind fileld " + field.getName() + " in class " + o.getClass().getName());
                    }
				}
			}
		}
        bind(o, clazz.getSuperclass());
	}

    private static Object getRegistered(final Class<?> clazz) {

        return DependencyResolver.registered.get(clazz);
	}

    public static void register(final Object o, final Class<?> clazz) {

        DependencyResolver.registered.put(clazz, o);
	}
}
