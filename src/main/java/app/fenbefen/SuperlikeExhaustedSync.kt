/*
 * Fills a shared Compose flag from the UI state's superlike limits, but only while the flag is
 * still unset.
 */
package app.fenbefen

import androidx.compose.runtime.MutableState
import app.dramevia.FenbefenNewMainUiState

internal class SuperlikeExhaustedSync(
    private val state: FenbefenNewMainUiState,
    private val exhausted: MutableState<Boolean?>
) {
    suspend operator fun invoke() {
        // A non-null value is never replaced here, so later changes in the limits are not copied.
        if (exhausted.value == null) {
            val limits = state.superlikeLimits
            if (limits != null) {
                exhausted.value = limits.exhausted
            }
        }
    }
}
