/*
 * A contract for converting a corner size to pixels from the shape size and a density.
 */
package shape

import e4.d_2

interface CornerSize {
    fun toPx(shapeSize: Long, density: d_2): Float
}
