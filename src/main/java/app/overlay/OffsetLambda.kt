/*
 * Offset lambda for Modifier.offset that returns a fixed position and ignores density.
 */
package app.overlay

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class OffsetLambda(private val packedOffset: IntOffset) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return packedOffset
    }
}
