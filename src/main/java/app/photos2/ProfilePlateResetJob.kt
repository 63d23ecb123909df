package app.photos2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Clears the flag once the list has stopped scrolling.
 */
class ProfilePlateResetJob(
    private val scrollState: LazyListState,
    private val isScrolling: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The flag is cleared only while idle; during a running scroll it stays set.
        if (!scrollState.isScrollInProgress) {
            isScrolling.value = false
        }
    }
}
