package shape

import e4.d_2
import e4.h_2

/**
 * An implementation of [CornerSize] that has an absolute size provided in the constructor as [Dp]
 * value.
 *
 * @param size the size of the corner in [Dp].
 */
class AbsoluteCornerSize(private val size: Float) : CornerSize {
    /**
     * shapeSize is ignored; the result depends only on size and density.
     */
    override fun toPx(shapeSize: Long, density: d_2): Float {
        val px = density.K1(size)
        return px
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbsoluteCornerSize) return false

        return h_2.c(size, other.size)
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        // Prints the number then ".dp", e.g. size 4f gives "CornerSize(size = 4.0.dp)".
        return "CornerSize(size = $size.dp)"
    }
}
