/*
 * Suspends for delayMillis, then sets shown to true, unless cancelled first.
 */
package app.photo

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun LoadingTextDelayJob(
    delayMillis: Long,
    shown: MutableState<Boolean>
) {
    delay(delayMillis)
    shown.value = true
}
