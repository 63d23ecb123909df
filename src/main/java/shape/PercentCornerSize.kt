package shape

import e4.d_2
import m2.h_2

/**
 * An implementation of [CornerSize] that has a size that defined as percent of the shape's size the
 * percent should be in range [0, 100].
 *
 * @param percent the percent that defines the size
 */
class PercentCornerSize(private val percent: Float) : CornerSize {
    init {
        // Rejects values outside [0, 100] at construction; 0 and 100 themselves pass.
        if (percent < 0f || percent > 100f) {
            h0.d_2.a("The percent should be in the range of [0, 100]")
        }
    }

    override fun toPx(shapeSize: Long, density: d_2): Float {
        // E.g. percent 25 with h_2.c(shapeSize) of 80 gives 20f.
        return percent / 100.0f * h_2.c(shapeSize)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is PercentCornerSize -> false
            // compareTo, unlike ==, separates 0f from -0f and matches NaN with NaN, in line with
            // percent.hashCode().
            percent.compareTo(other.percent) != 0 -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
