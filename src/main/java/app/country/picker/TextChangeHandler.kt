/*
 * Applies a text field edit only when the filter accepts its text, storing the full value
 * including selection.
 */
package app.country.picker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextChangeHandler(
    private val filter: (String) -> Boolean,
    private val onValueChange: (String) -> Unit,
    private val valueState: MutableState<TextFieldValue>,
    private val lastText: MutableState<String>
) : (TextFieldValue) -> Unit {
    override fun invoke(newTextFieldValueState: TextFieldValue) {
        val newText = newTextFieldValueState.text
        if (!filter(newText)) return

        valueState.value = newTextFieldValueState
        val oldText = lastText.value
        lastText.value = newText
        // The callback fires only on real text changes, so cursor moves alone stay silent.
        if (oldText != newText) {
            onValueChange(newText)
        }
    }
}
