/*
 * Computes a packed x/y position for content next to an anchor inside a window, reading each size
 * as width in the high 32 bits and height in the low 32 bits. The horizontal start depends on
 * layout direction. Both axes are bounded by values derived from the window size, offset and
 * margin-shrunk content size. Margin is subtracted before packing the result the same way.
 */
package app.overlay

import e4.o_2
import e4.s_2
import i4.z0_2
import kn.k_2

class AnchorAlignedPosition(val margin: Int, val offset: Int) : z0_2 {
    override fun a(anchorBounds: o_2, windowSize: Long, layoutDirection: s_2, contentSize: Long): Long {
        var width = (contentSize shr 32).toInt()
        // Example: width 200 with margin 8 gives 184, and with window width 1080 and offset 16,
        // maxX is 1080 - 16 - 184 = 880.
        val availableWidth = width - margin * 2
        var height = (contentSize and 0xffffffffL).toInt()
        val availableHeight = height - margin * 2
        val xPos = when {
            (layoutDirection == s_2.Ltr) -> {
                anchorBounds.c - availableWidth
            }
            else -> {
                anchorBounds.a
            }
        }
        width = (windowSize shr 32).toInt()
        height = (windowSize and 0xffffffffL).toInt()
        val maxX = width - offset - availableWidth
        var yPos = height - offset - availableHeight
        if (yPos < offset) {
            yPos = offset
        }
        val positionX = k_2.l(
            xPos,
            offset,
            if (maxX < offset) offset else maxX
        )

        val positionY = k_2.l(anchorBounds.b, offset, yPos)
        // x in the high 32 bits, y in the low 32 bits
        return (positionX - margin).toLong() shl 32 or ((positionY - margin).toLong() and 0xFFFFFFFF)
    }
}
