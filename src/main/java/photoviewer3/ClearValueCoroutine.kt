/*
 * Suspend block that resets queryState to null when it runs; it does not use the coroutine scope
 * it receives.
 */
package photoviewer3

class ClearValueCoroutine(
    private val queryState: androidx.compose.runtime.MutableState<String?>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        queryState.value = null
    }
}
