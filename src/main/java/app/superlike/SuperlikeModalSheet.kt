/*
 * Builds the superlike bottom-sheet body. It owns a snackbar host, shows messages as their ids
 * change, watches gestures for sheet drags, and hands everything to SuperlikeLayout. The confirm
 * and cancel actions are routed through onSelect, and the purchase action passes onSelect itself
 * to onPurchase, so all three actions share one selection callback. The gesture handler writes
 * into tapState, which the caller also holds.
 */
package app.superlike

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@OptIn(ExperimentalMaterial3Api::class)
internal class SuperlikeModalSheet(
    private val sheetData: SuperlikeSheetData,
    private val onDismiss: () -> Unit,
    private val sheetState: SheetState,
    private val tapState: MutableLongState,
    private val onHide: () -> Unit,
    private val onSelect: (() -> Unit) -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val onPurchase: ((() -> Unit) -> Unit) -> Unit
) {

    @Composable
    operator fun invoke(receiver: ColumnScope) {
        // Remembering the host lets it survive recomposition, so a snackbar that is showing is not
        // lost.
        val snackbarHostState = remember { SnackbarHostState() }
        // Shows the sheet's message each time a new message id arrives
        LaunchedEffect(sheetData.messageId) {
            SuperlikeMessageEffect(sheetData, onDismiss, snackbarHostState)
        }
        // Keyed on sheetState, so a new sheet state gets a new handler; a change to tapState alone
        // does not rebuild it.
        val tapTrackingHandler = remember(sheetState) {
            TapTrackingHandler(sheetState, tapState)
        }
        // The handler listens on the Initial pass and consumes nothing, so the layout inside still
        // receives every pointer event.
        Box(Modifier.pointerInput(Unit, tapTrackingHandler)) {
            // onHide goes straight through, while the other three actions are wrapped so that each
            // click calls onSelect or onPurchase.
            SuperlikeComponents.SuperlikeLayout(
                sheetData,
                snackbarHostState,
                onHide,
                { onSelect(onConfirm) },
                { onSelect(onCancel) },
                { onPurchase(onSelect) }
            )
        }
    }
}
