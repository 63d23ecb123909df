/*
 * Rounds [shift] to pixels at the given density and returns it as a negative x offset.
 */
package app.superlike2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/** Moves the content left by [shift]. */
class LeftShiftOffset(val shift: Dp) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(-with(density) { shift.roundToPx() }, 0)
}
