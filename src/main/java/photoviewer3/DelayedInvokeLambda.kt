package photoviewer3

import androidx.compose.foundation.lazy.LazyListState

class DelayedInvokeLambda(
        val state: LazyListState,
        val sheetController: () -> Unit
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        // Order matters: state.scrollToItem(0, 0) runs before the sheet controller is called.
        state.scrollToItem(0, 0)
        sheetController()
    }
}
