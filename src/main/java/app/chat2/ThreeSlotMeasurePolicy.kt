/*
 * Lays out up to three children in a column: an optional header on top, a horizontally centred
 * picker, then a right-aligned status. The width comes from the picker and status alone, and the
 * header is measured to fit within it.
 */
package app.chat2

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

private object ThreeSlotMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // 1. Сначала измеряем основные элементы (Picker и Статус)
        val pickerPlaceable = measurables[0].measure(constraints)
        // Needs at least two children, or indexing throws; both take the incoming constraints
        // unchanged.
        val statusPlaceable = measurables[1].measure(constraints)

        val fixedHeight = pickerPlaceable.height + statusPlaceable.height

        // 2. Считаем ширину контейнера: максимум из двух
        val width = maxOf(pickerPlaceable.width, statusPlaceable.width)

        // 3. Измеряем Header с учётом ограничений
        val headerPlaceable = measurables.getOrNull(2)?.measure(
            constraints.copy(minWidth = 0, maxWidth = width)
        )
        val headerHeight = headerPlaceable?.height ?: 0
        val totalHeight = fixedHeight + headerHeight

        return layout(width, totalHeight) {

            headerPlaceable?.place(0, 0)
            val pickerY = (headerPlaceable?.height ?: 0)
            // Example: width 200 and picker width 120 give x 40; a status of width 50 lands at x
            // 150.
            pickerPlaceable.place(x = (width - pickerPlaceable.width) / 2, y = pickerY)
            val statusY = pickerY + pickerPlaceable.height
            statusPlaceable.place(x = width - statusPlaceable.width, y = statusY)
        }
    }
}
