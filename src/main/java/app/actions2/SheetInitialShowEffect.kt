package app.actions2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Показывает нижнюю форму в самом начале отображения.
 * @property sheetState - состояние формы
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SheetInitialShowEffect(
    private val sheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // show() suspends until the sheet is shown, so the calling coroutine waits for it.
        sheetState.show()
    }
}
