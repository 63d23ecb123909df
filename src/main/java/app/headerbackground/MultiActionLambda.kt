/*
 * Implements four unrelated one-argument callbacks in one class, chosen by kind: 0 sets layer
 * alpha, 1 adds bottom-sheet accessibility actions, 2 sets click semantics, and any other value
 * fills a lazy grid. captured and capturedSecond are cast per branch, so a caller must pair kind
 * with matching objects or the cast throws ClassCastException. The file-wide suppression lets it
 * use members Compose keeps internal, such as the sheet's anchoredDraggableState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.headerbackground

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.traversalIndex
import app.actions.ClickAction
import app.actions.SheetExpandAction
import app.filepreview.FileItemContent
import app.filepreview.FilesGridFragment
import app.filepreview.GridItemKey
import app.filepreview.ListItemMapper
import app.filepreview.ListItemNullProvider
import kotlinx.coroutines.CoroutineScope

/** Shared body of several single-argument lambdas; [kind] selects which one runs. */
class MultiActionLambda(
    val kind: Int,
    val captured: Any?,
    val capturedSecond: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // Graphics layer alpha as the product of two animated values.
                val dim = captured as State<Float>
                val maxDim = capturedSecond as State<Float>
                val scope = p as GraphicsLayerScope
                // Example: values 0.5 and 0.6 give alpha 0.3; either one at 0 hides the layer.
                scope.alpha = dim.value * maxDim.value
            }
            1 -> {
                // Accessibility actions of a modal bottom sheet.
                val sheetState = captured as ModalBottomSheetState
                val draggableState = sheetState.anchoredDraggableState
                val coroutineScope = capturedSecond as CoroutineScope
                val semantics = p as SemanticsPropertyReceiver
                // A hidden sheet registers no actions; a visible one always offers dismiss.
                if (sheetState.isVisible) {
                    semantics.dismiss(action = i1.q4_2(0, sheetState, coroutineScope))

                    val halfExpanded = ModalBottomSheetValue.HalfExpanded
                    // Expand is offered from the half-expanded state. From any other state,
                    // collapse is offered only when a half-expanded anchor exists, so a sheet
                    // without one offers neither.
                    if (draggableState.currentValue == halfExpanded) {
                        semantics.expand(action = SheetExpandAction(1, sheetState, coroutineScope))
                    } else if (draggableState.anchors.hasAnchorFor(halfExpanded)) {
                        semantics.collapse(action = i1.r4_2(sheetState, coroutineScope))
                    }
                }
            }
            2 -> {
                // Semantics of a clickable element with a description.
                val title = captured as String
                val onClick = capturedSecond as () -> Unit
                val semantics = p as SemanticsPropertyReceiver
                // Traversal indices default to 0, so 1 makes screen readers visit this element
                // after siblings left at the default.
                semantics.traversalIndex = 1f
                semantics.contentDescription = title
                semantics.onClick(action = ClickAction(1, onClick))
            }
            else -> {
                // Item content of the fragment's lazy grid.
                val fragment = captured as FilesGridFragment
                val gridState = capturedSecond as LazyGridState
                val scope = p as LazyGridScope
                // Count, keys, content types and item content are all built from this one list,
                // which keeps their indices consistent.
                val items = fragment.viewModel().items
                val itemKey = GridItemKey()
                scope.items(
                    count = items.size,
                    key = ListItemMapper(itemKey, items),
                    contentType = ListItemNullProvider(items),
                    itemContent = composableLambdaInstance(
                        -1117249557,
                        true,
                        FileItemContent(items, fragment, gridState),
                    ) as (@Composable LazyGridItemScope.(Int) -> Unit),
                )
            }
        }
        // Every branch ends here and yields Unit, whatever kind ran.
        return Unit
    }
}
