/*
 * Serves as the about-me editor's change callback. It stores each new text, flags text longer than
 * 255 characters and passes only valid text on to the form.
 */
package app.profile.edit2

import app.form.FormConfig
import androidx.compose.runtime.MutableState

class TextLengthWatcher(
    val textState: MutableState<String>,
    val tooLongState: MutableState<Boolean>,
    val validState: MutableState<Boolean>,
    val formScope: FormConfig
) : (String) -> Unit {
    override fun invoke(value: String) {
        textState.value = value
        // For example, a 256-character text sets tooLong, which marks the text invalid, so the
        // form is not notified.
        tooLongState.value = textState.value.length > 255
        validState.value = !tooLongState.value
        if (validState.value) formScope.onChange(withAboutMe(formScope, textState))
    }
}
