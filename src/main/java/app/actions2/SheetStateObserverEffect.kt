/*
 * Watches the sheet's current value through a snapshot flow and reports ContentKind.Outside
 * whenever it becomes Hidden after the sheet has been shown. invoke builds a HiddenStateCollector
 * that shares the wasShown flag and then suspends in collect until its coroutine is cancelled.
 */
package app.actions2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Наблюдает за состоянием формы и сообщает о её закрытии.
 * @property sheetState - состояние формы
 * @property onDismissRequest - действие на закрытие формы
 * @property wasShown - признак того, что форма была показана
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SheetStateObserverEffect(
    private val sheetState: ModalBottomSheetState,
    private val onDismissRequest: (reason: ContentKind) -> Unit,
    private val wasShown: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * snapshotFlow emits only when the value changes, so a sheet that stays Hidden produces one
     * dismissal, not one per recomposition.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val hiddenStateCollector = HiddenStateCollector(onDismissRequest, wasShown)
        snapshotFlow { sheetState.currentValue }.collect(hiddenStateCollector)
    }

    class HiddenStateCollector(
        private val onDismissRequest: (reason: ContentKind) -> Unit,
        private val wasShown: MutableState<Boolean>
    ) : FlowCollector<ModalBottomSheetValue> {
        override suspend fun emit(value: ModalBottomSheetValue) {
            // The Hidden value seen before the first show is ignored because wasShown is still
            // false then.
            if (value == ModalBottomSheetValue.Hidden && wasShown.value) {
                onDismissRequest(ContentKind.Outside)
            }
        }
    }
}
