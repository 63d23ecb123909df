/*
 * Wraps a sheet state so that a coroutine can hide the sheet; run suspends until hide returns.
 */
package app.superlike

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class HideEffect(private val sheetState: SheetState) {
    suspend fun run() {
        sheetState.hide()
    }
}
