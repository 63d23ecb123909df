/*
 * Handles edits in the code text field. It keeps only the first four digits, moves the cursor to
 * the end, and calls onChanged only when the cleaned code differs from the current one.
 */
package app.restorepassword2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

private class CodeInputHandler(
    private val currentCode: String,
    private val onChanged: (String) -> Unit,
    private val codeState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(new: TextFieldValue) {
        // For example, pasting "1a2b345" keeps "1234" and places the cursor at 4.
        val digits = new.text.filter { it.isDigit() }.take(4)
        val cursor = digits.length
        codeState.value = TextFieldValue(
            text = digits,
            selection = TextRange(cursor, cursor),
        )
        if (digits != currentCode) {
            onChanged(digits)
        }
    }
}
