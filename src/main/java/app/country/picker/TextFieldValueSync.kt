/*
 * Writes value into the holder only when selection or composition differ, so a text-only
 * difference never triggers it.
 */
package app.country.picker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldValueSync(
    private val value: TextFieldValue,
    private val stateHolder: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        if (value.selection != stateHolder.value.selection || value.composition != stateHolder.value.composition) {
            stateHolder.value = value
        }
    }
}
