/*
 * When drawerState.k.a() is true, an Opened sheet status is moved to Closing. Any other status
 * calls bottomSheet.a() instead.
 */
package photoviewer3

import app.chat.ui.ClosingState

class CloseSheetCoroutine(
    private val drawerState: o0.y0_2,
    private val bottomSheet: i3.y3_2?,
    private val sheetStatus: androidx.compose.runtime.MutableState<ClosingState>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // If drawerState.k.a() returns false, nothing changes at all.
        if (drawerState.k.a()) {
            if (sheetStatus.value == ClosingState.Opened) {
                sheetStatus.value = ClosingState.Closing
            } else {
                // A null bottomSheet makes this branch a no-op.
                bottomSheet?.a()
            }
        }
    }
}
