/*
 * Effect disposal that cancels whatever job the holder contains when disposed, and does nothing
 * when it holds null.
 */
package app.auth.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

class JobCancelDisposable(private val jobHolder: MutableState<Job?>) :
    DisposableEffectResult {
    override fun dispose() { jobHolder.value?.cancel(null) } 
}
