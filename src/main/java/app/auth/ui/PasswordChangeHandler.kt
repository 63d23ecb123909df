/*
 * Text-change callback for the password field: it marks typing only when exactly one character was
 * added, restarts the 700 ms reset job, then forwards the new text.
 */
package app.auth.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * previousText is fixed when the handler is built, so every call compares against that one value.
 */
class PasswordChangeHandler(
    private val previousText: String,
    private val scope: CoroutineScope,
    private val onTextChanged: (String) -> Unit,
    private val isTyping: MutableState<Boolean>,
    private val hideJob: MutableState<Job?>,
) : (String) -> Unit {
    override fun invoke(newText: String) {
        // "abc" to "abcd" gives 1, so typing is true; a paste from "abc" to "abcde" gives 2 and a
        // deletion gives -1, so both are false.
        isTyping.value = newText.length - previousText.length == 1
        // The old timer is cancelled first, so only the newest job can reset the flag.
        hideJob.value?.cancel(null)
        if (isTyping.value) {
            hideJob.value = scope.launch {
                HidePasswordAfterDelay(isTyping)
            }
        }
        onTextChanged(newText)
    } 
}
