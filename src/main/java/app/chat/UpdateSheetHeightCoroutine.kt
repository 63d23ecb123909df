/*
 * When the keyboard state reports open, copies its height into heightState and moves the sheet to
 * Hidden. If the keyboard is closed, both states stay unchanged.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import app.chat.ui.ClosingState
import app.chat.ui.KeyboardState

suspend fun updateSheetHeightCoroutine(
    sheetStateHolder: State<KeyboardState>,
    heightState: MutableState<Dp>,
    sheetValueState: MutableState<ClosingState>,
) {
    if (sheetStateHolder.value.isOpen) {
        heightState.value = sheetStateHolder.value.heightDp
        sheetValueState.value = ClosingState.Hidden
    }
}
