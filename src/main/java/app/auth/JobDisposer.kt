/*
 * Disposal result for DisposableEffect that cancels whatever job the shared state holds at dispose
 * time. A null job is skipped.
 */
package app.auth

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

class JobDisposer(state: MutableState<Job?>): DisposableEffectResult {
    val jobState = state
    override fun dispose() {
        jobState.value?.cancel()
    }
}
