/*
 * Delegates to Collections.singleton, so the returned set is immutable and holds exactly one
 * element.
 */
package app.util

/**
 * Small set helpers.
 */
object SetUtils {

    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> =
        java.util.Collections.singleton(element)
}
