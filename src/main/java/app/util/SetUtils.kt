package app.util

/**
 * Small set helpers. (The decompiled class also held an analytics-SDK flag supplier and a paging
 * helper of a library, merged into it by the shrinker; those belong to the libraries and are not
 * kept here.)
 */
object SetUtils {

    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> =
        java.util.Collections.singleton(element)
}
