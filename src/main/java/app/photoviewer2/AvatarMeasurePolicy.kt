/*
 * Measures the child as a fixed 160dp square whatever the incoming constraints, then reports a 0×0
 * layout and hands placement to OffsetPlacementLambda with that size in pixels as its offset.
 */
package app.photoviewer2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal class AvatarMeasurePolicy : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val size = with(scope) { 160.dp.roundToPx() }
        val placeable = measurable.measure(Constraints.fixed(size, size))
        // A zero-size result makes the parent reserve no space, so the child overflows its slot.
        return scope.layout(
            width = 0,
            height = 0,
            alignmentLines = emptyMap(),
            placementBlock = OffsetPlacementLambda(
                placeable = placeable,
                offset = size
            )
        )
    }
}
