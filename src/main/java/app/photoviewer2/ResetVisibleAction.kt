/*
 * A suspend action that ignores its coroutine scope and only sets visibleState to false.
 */
package app.photoviewer2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetVisibleAction(
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        visibleState.value = false
    }
}
