/*
 * Measures the leading child at the incoming constraints and wraps the other children into lines
 * from left to right, recording each one's x, y and line index. It then counts the items and
 * distinct lines whose index is in lineBreaks and passes these, with the shared row height holder,
 * to FlowRowPlacement, which places everything after measure returns.
 */
package app.badge

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

internal class FlowRowMeasure(
    private val horizontalPadding: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val verticalPadding: Int,
    private val lineBreaks: List<Int>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The first measurable is the leading content, the rest are wrapped into rows.
        val leadingPlaceable = measurables.first().measure(constraints)
        // Minimums are dropped so each item takes its natural size, capped by the parent maximum.
        val contentPlaceables = measurables.drop(1).map {
            it.measure(constraints.copy(minWidth = 0, minHeight = 0))
        }

        // Passed by reference to placement, which therefore sees the height of the last line.
        val rowHeight = Ref.IntRef()
        val rows = ArrayList<Triple<Int, Int, Int>>()
        var x = horizontalPadding
        var y = 0
        var lineIndex = 0

        contentPlaceables.iterator().forEach {
            val placeable = it
            val width = placeable.width
            if (x > horizontalPadding && x + width + horizontalPadding > constraints.maxWidth) {
                // y grows by line heights only; vertical spacing is added during placement.
                y += rowHeight.element
                rowHeight.element = 0
                x = horizontalPadding
                lineIndex += 1
            }

            // One triple per placeable in the same order, so placement pairs them by index.
            rows.add(Triple(x, y, lineIndex))
            x += width + horizontalSpacing
            rowHeight.element = maxOf(rowHeight.element, placeable.height)
        }

        // Counts items, not lines, on listed indexes; placement only checks whether it is above
        // zero.
        var maxYPos = rows.count { lineBreaks.contains(it.third) }

        // Number of distinct listed lines that hold items; placement treats 1 specially.
        val maxRows = (rows.distinctBy { it.third }).count { lineBreaks.contains(it.third) }

        // Always reports the full maximum size, whatever the content needs.
        return layout(
            constraints.maxWidth,
            constraints.maxHeight,
            emptyMap(),
            FlowRowPlacement(
                maxYPos,
                leadingPlaceable,
                rows,
                maxRows,
                rowHeight,
                verticalSpacing,
                lineBreaks,
                contentPlaceables,verticalPadding
            )
        )
    }
}
