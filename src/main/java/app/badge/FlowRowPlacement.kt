/*
 * Draws the wrapped items during the placement pass from the values FlowRowMeasure captured,
 * skipping every item on a line that isn't listed.
 */
package app.badge

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

/**
 * Places the leading content at the origin and the items whose row is listed in [rowIndexes].
 */
internal class FlowRowPlacement(
        private val leadingCount: Int,
        private val leadingPlaceable: Placeable,
        private val rows: ArrayList<Triple<Int, Int, Int>>,
        private val mode: Int,
        private val rowHeight: Ref.IntRef,
        private val spacing: Int,
        private val rowIndexes: List<Int>,
        private val placeables: List<Placeable>,
        private val yOffset: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        if (leadingCount > 0) {
            with(scope) { leadingPlaceable.place(0, 0) }
        }
        rows.forEachIndexed { index, (x, y, id) ->
            val yPos = when (mode) {
                // With exactly one listed line, every item gets y = row height + spacing.
                1 -> rowHeight.element + spacing
                else -> y - rowHeight.element * rowIndexes.first() + rowIndexes.indexOf(id) * spacing
            }
            // Items on unlisted lines are measured but never placed, so they are not drawn.
            if (id in rowIndexes) {
                with(scope) {
                    placeables[index].place(
                        x,
                        yPos - yOffset
                    )
                }
            }
        }
    }
}
