/*
 * Hides at once while loading or when replies aren't allowed, and otherwise shows after a 100 ms
 * delay.
 */
package photoviewer3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun fetchPhotoViewerSuspend(
    isLoading: Boolean,
    canReply: Boolean,
    visibleState: MutableState<Boolean>
) {
    if (isLoading || !canReply) {
        visibleState.value = false
    } else {
        delay(100)
        visibleState.value = true
    }
}
