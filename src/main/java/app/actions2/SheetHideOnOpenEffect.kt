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
 * @property wasShown - признак того, что форма была показана
 * @property onFirstShown - действие при первом отображении формы
 * @property pendingAction - состояние действия из контента
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SheetHideOnOpenEffect(
    private val sheetState: ModalBottomSheetState,
    private val onDismissRequest: () -> Unit,
    private val wasShown: MutableState<Boolean>,
    private val onFirstShown: MutableState<() -> Unit>,
    private val pendingAction: MutableState<(() -> Unit)?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads currentValue once per call; the caller decides when to call again.
        if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
            // The flag makes the onFirstShown action run only on the first non-hidden value.
            if (!wasShown.value) {
                wasShown.value = true
                onFirstShown.value()
            }
        } else if (wasShown.value) {
            val followUp = pendingAction.value
            (followUp ?: onDismissRequest)()
            // Cleared so the same follow-up never runs twice.
            pendingAction.value = null
        }
    }
}
