/*
 * Holds a shared CornerSize whose toPx returns 0 whatever the shape size or density, and whose
 * toString names it.
 */
package shape

import e4.d_2

object CornerSizeDefaults {
    /**
     * Zero corner size.
     */
    val ZeroCornerSize: CornerSize = object : CornerSize {
        override fun toPx(shapeSize: Long, density: d_2): Float {
            return 0f
        }

        override fun toString(): String {
            return "ZeroCornerSize"
        }
    }
}
