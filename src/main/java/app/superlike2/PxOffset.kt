/*
 * Converts a Dp shift into a whole-pixel offset for the current density.
 */
package app.superlike2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

// Horizontal offset only; the vertical part is always 0.
private class PxOffset(private val dx: Dp) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // Rounds to the nearest pixel, so 10.dp at density 2.75 is 27.5 px and becomes 28.
        val x = with(density) { dx.roundToPx() }
        return IntOffset(
            x = x,
            y = 0
        )
    }
}
