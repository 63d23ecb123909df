package app.photos2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Fires the callback only on the transition into the reached state.
 */
class ProfilePlateClickJob(
    private val onClick: () -> Unit,
    private val scaleReached: State<Boolean>,
    private val clicked: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val reached = scaleReached.value
        if (reached && !clicked.value) {
            onClick()
        }
        // Storing the current value re-arms the next false-to-true change, so remaining true fires
        // nothing further.
        clicked.value = scaleReached.value
    }
}
