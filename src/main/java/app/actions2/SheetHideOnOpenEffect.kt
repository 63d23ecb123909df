package app.actions2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * При первом открытии формы вызывает действие отображения, а после её скрытия -
 * отложенное действие из контента или действие закрытия.
 * @property sheetState - состояние формы
 * @property onDismissRequest - действие закрытия по умолчанию
 * @property state - признак того, что форма была показана
 * @property scrim - действие при первом отображении формы
 * @property onPinchToZoom - состояние действия из контента
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SheetHideOnOpenEffect(
    private val sheetState: ModalBottomSheetState,
    private val onDismissRequest: () -> Unit,
    private val state: MutableState<Boolean>,
    private val scrim: MutableState<() -> Unit>,
    private val onPinchToZoom: MutableState<(() -> Unit)?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads currentValue once per call; the caller decides when to call again.
        if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
            // The flag makes the scrim action run only on the first non-hidden value.
            if (!state.value) {
                state.value = true
                scrim.value()
            }
        } else if (state.value) {
            val onZoom = onPinchToZoom.value
            (onZoom ?: onDismissRequest)()
            // Cleared so the same follow-up never runs twice.
            onPinchToZoom.value = null
        }
    }
}
