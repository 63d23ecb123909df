package app.resolve

import jp.o_2
import un.e_2

/**
 * Filters the class descriptor if it should be included.
 */
interface ClassFilter {
    /**
     * Checks if [annotated] should be included.
     */
    fun isIncluded(descriptor: e_2, annotated: o_2): Boolean

    /**
     * Allow-all implementation of [ClassFilter].
     */
    object AllowAllFilter : ClassFilter {
        /**
         * Includes every descriptor without inspecting its annotations.
         */
        override fun isIncluded(descriptor: e_2, annotated: o_2): Boolean = true
    }

    /**
     * Non-annotated implementation of [ClassFilter].
     */
    object NonAnnotatedFilter : ClassFilter {
        override fun isIncluded(descriptor: e_2, annotated: o_2): Boolean {
            // Negated, so any declaration whose annotations match PLATFORM_DEPENDENT through N is
            // excluded.
            return !annotated.annotations.N(PlatformDependentIds.PLATFORM_DEPENDENT)
        }
    }
}
