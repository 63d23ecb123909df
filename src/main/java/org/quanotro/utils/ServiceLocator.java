/*
 * Keeps one process-wide instance per class in a static map, so registerService must run before
 * getService, which returns null for any class not registered.
 */
package org.quanotro.utils;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {

    private final static Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    public static void registerService(final Class<?> serviceClass, final Object service) {

        ServiceLocator.services.put(serviceClass, service);
    }

    @SuppressWarnings("unchecked")
    public static <Service> Service getService(final Class<Service> serviceClass) {

        return (Service) ServiceLocator.services.get(serviceClass);
    }
}
