package app.actions2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Закрытие формы: сообщает причину, запоминает действие и прячет форму.
 *
 * @param onReasonChange - действие на смену поля причина
 * @param scope - корутин-скоуп
 * @param pendingAction - действие, выполняемое после скрытия формы
 * @param sheetState - состояние формы
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SheetReasonHandler(
    private val onReasonChange: (ContentKind) -> Unit,
    private val scope: CoroutineScope,
    private val pendingAction: MutableState<(() -> Unit)?>,
    private val sheetState: ModalBottomSheetState
) : (ContentKind, () -> Unit) -> Unit {
    override fun invoke(reason: ContentKind, action: () -> Unit) {
        // Reason is reported first, then the follow-up is stored to run once the sheet is hidden,
        // not now.
        onReasonChange(reason)
        pendingAction.value = action
        // hide() suspends during the animation, so it runs in a launched coroutine and invoke
        // returns at once.
        scope.launch { sheetState.hide() }
    }
}
