package app.resolve

import uo.c_2

/**
 * Holds a fixed name that NonAnnotatedFilter checks against declarations' annotations.
 */
object PlatformDependentIds {
    /**
     * The fully qualified name representing 'PlatformDependent' declaration.
     */
    val PLATFORM_DEPENDENT = c_2("kotlin.internal.PlatformDependent")
}
