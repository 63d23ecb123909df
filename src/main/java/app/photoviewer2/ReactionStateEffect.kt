package app.photoviewer2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Raises the matching flag once the delay for the current reaction state has passed:
 * 300 ms for the state at ordinal 1, 70 ms for the state at ordinal 3.
 */
@Composable
fun ReactionStateEffect(
    reactionState: MutableState<LikeState>,
    longDelayPassed: MutableState<Boolean>,
    shortDelayPassed: MutableState<Boolean>,
) {
    // Keyed on the state value, so a change cancels any pending delay; a flag is raised only if
    // the state holds for the full delay.
    LaunchedEffect(reactionState.value) {
        when (reactionState.value.ordinal) {
            1 -> {
                delay(300)
                longDelayPassed.value = true
            }
            3 -> {
                delay(70)
                shortDelayPassed.value = true
            }
        }
    }
}
