/*
 * Sets the given state to true after a 50 ms delay; if the caller's coroutine is cancelled first,
 * the state stays false.
 */
package app.compose.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ReactionBadgeVisibilityCoroutine(visibility: MutableState<Boolean>) {
    delay(50)
    visibility.value = true
}
