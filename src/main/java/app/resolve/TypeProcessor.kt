package app.resolve

import app.types2.j0_2
import uo.b_2

/**
 * Processor for computed types.
 */
interface TypeProcessor {
    /**
     * Processes the [computedType] given the [classId].
     */
    fun processType(classId: b_2, computedType: j0_2): j0_2

    /**
     * Identity-type implementation of [TypeProcessor].
     */
    object IdentityTypeProcessor : TypeProcessor {
        /**
         * Returns computedType unchanged and ignores classId, leaving computed types as they are.
         */
        override fun processType(classId: b_2, computedType: j0_2): j0_2 = computedType
    }
}
