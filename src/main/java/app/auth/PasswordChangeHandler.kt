/*
 * Wraps a password change callback. Each new text is compared with the text captured at
 * construction, the reveal flag and the reset job are updated, and the text is then forwarded to
 * onChange.
 */
package app.auth

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Flags an input that added exactly one character and clears the flag again after a delay.
 */
class PasswordChangeHandler(
    previousText: String,
    scope: CoroutineScope,
    onChange: (String) -> Unit,
    hasTextState: MutableState<Boolean>,
    jobState: MutableState<Job?>
) : (String) -> Unit {
    val previousText = previousText
    val scope = scope
    val onChange = onChange
    val hasTextState = hasTextState
    val jobState = jobState
    override fun invoke(text: String) {
        // Going from "abc" to "abcd" gives 1 and sets the flag, while pasting two characters or
        // deleting one clears it.
        hasTextState.value = text.length - previousText.length == 1
        jobState.value?.cancel()
        if (hasTextState.value) {
            jobState.value = scope.launch { HidePasswordJob(hasTextState).run() }
        }
        onChange(text)
    }
}
