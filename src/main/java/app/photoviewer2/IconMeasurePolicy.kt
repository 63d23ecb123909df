/*
 * Measures the child as a fixed 80dp square whatever the incoming constraints and reports a 0×0
 * layout, so the parent reserves no space for it; PlaceOffsetLambda gets the placeable and that
 * size in pixels to position the child.
 */
package app.photoviewer2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal class IconMeasurePolicy : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        scope: MeasureScope,
        measure: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val size = with(scope) { 80.dp.roundToPx() }
        val placeable = measure.measure(Constraints.fixed(size, size))
        return scope.layout(
            width = 0,
            height = 0,
            alignmentLines = emptyMap(),
            placementBlock = PlaceOffsetLambda(placeable, size)
        )
    }
}
