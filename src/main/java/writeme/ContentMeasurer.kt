/*
 * Measures content in two passes of subcomposition. First the content is composed and measured
 * with unbounded height to learn its natural height. That height is checked against the available
 * maximum, and the result decides how a second content is built. The second content is then
 * measured within the real constraints and placed at the top-left corner of a layout as large as
 * the maximum width and height.
 */
package writeme

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Constraints.Companion.Infinity
import jw.ServiceWriteMeStateUi
import style.ItemStyle

internal class ContentMeasurer(
    private val state: ServiceWriteMeStateUi,
    private val headerProvider: () -> Unit,
    private val footerProvider: () -> Unit,
    private val spacing: Int,
    private val onDismiss: (Any?) -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val theme: ItemStyle,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    override fun invoke(scope: SubcomposeMeasureScope, measureConstraints: Constraints): MeasureResult {
        // Measure the content with unbounded height to learn whether it fits the available height.
        val naturalContent = ContentCallback(state, headerProvider, footerProvider, spacing, onDismiss, onSelect)
        // The two slots need distinct ids so both subcompositions exist side by side; first()
        // throws if the content emits nothing.
        val naturalHeight = scope.subcompose("natural_content") { naturalContent() }
            .first()
            .measure(measureConstraints.copy(maxHeight = Infinity))
            .height

        // For example, a natural height of 900 with a maximum of 800 gives false.
        val fitsHeight = naturalHeight <= measureConstraints.maxHeight
        val stateHeight = theme
        val stateWidth = ContentStateCallback(fitsHeight, stateHeight, state, headerProvider, footerProvider, spacing, onDismiss, onSelect)

        val placeables = scope.subcompose("content") { stateWidth() }
        val placeable = placeables.first().measure(measureConstraints)

        // Kind 0 places this placeable at (0, 0) when the layout runs its placement.
        val action = ActionHandler(0, placeable)

        return scope.layout(measureConstraints.maxWidth, measureConstraints.maxHeight, emptyMap(), action)
    }
}
