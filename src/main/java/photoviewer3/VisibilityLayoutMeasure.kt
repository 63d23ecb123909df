/*
 * Measures the child with the incoming constraints and reports either its height or zero from
 * visibleState, always keeping its own width; the child is placed at the origin either way.
 */
package photoviewer3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Collapses the content to zero height while it is not visible
class VisibilityLayoutMeasure(
    private val visibleState: MutableState<Boolean>
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {

    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Because visibleState is read during measure, a change to it triggers a new measure pass.
        val height = if (visibleState.value) placeable.height else 0
        val width = placeable.width
        return scope.layout(width, height, emptyMap()) {
            placeable.place(0, 0)
        }
    }
}
