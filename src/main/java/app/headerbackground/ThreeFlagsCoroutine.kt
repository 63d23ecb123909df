/*
 * Effect block that, each time it runs, sets the visible, expanded and loading states to true; it
 * neither suspends nor uses its scope.
 */
package app.headerbackground

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ThreeFlagsCoroutine(
    val visibleState: MutableState<Boolean>,
    val expandedState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        visibleState.value = true
        expandedState.value = true
        loadingState.value = true
    }
}
