/*
 * Builds a ServiceDelegate from the reified type argument's Java class, so callers need not pass
 * the class object themselves.
 */
package ru.dalmenix.search2

inline fun <reified Service> lazyService(): ServiceDelegate<Service> {
    return ServiceDelegate(Service::class.java)
}
