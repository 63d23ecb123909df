/*
 * Asks the given modal bottom sheet state to animate to hidden, suspending the caller until that
 * animation finishes.
 */
package app.actions2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class HideAfterDelay(val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
