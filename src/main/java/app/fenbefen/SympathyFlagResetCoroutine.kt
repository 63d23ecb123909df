/*
 * Coroutine block that sets resetFlag to false only when state shows a positive newYouLikedCount;
 * a zero or negative count leaves the flag as it was.
 */
package app.fenbefen

import androidx.compose.runtime.MutableState
import app.dramevia.FenbefenNewMainUiState
import kotlinx.coroutines.CoroutineScope

class SympathyFlagResetCoroutine(private val state: FenbefenNewMainUiState, private val resetFlag: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (state.newYouLikedCount > 0) {
            resetFlag.value = false
        }
    }
}
