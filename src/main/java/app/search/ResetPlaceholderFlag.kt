/*
 * When the height placeholder is showing and the query is empty, waits 500 ms and then hides it.
 * If the coroutine is cancelled during the wait, the flag stays set.
 */
package app.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetPlaceholderFlag(
    private val queryText: String,
    private val showHeightPlaceholder: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (showHeightPlaceholder.value && queryText.isEmpty()) {
            delay(500)
            showHeightPlaceholder.value = false
        }
    }
}
