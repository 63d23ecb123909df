package app.ui.fields

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Caret and selection of one text field of a form whose text is a plain String owned by the
 * caller. Until the user moves it, the caret stands at the end of the text.
 */
class FieldSelection internal constructor(private val range: MutableState<TextRange?>) {

    private val lastValue = mutableStateOf<TextFieldValue?>(null)

    /** The text with the kept selection, cut back to the text's length. */
    fun valueFor(text: String): TextFieldValue {
        val kept = range.value ?: return TextFieldValue(text, TextRange(text.length))
        val composition = lastValue.value?.takeIf { it.text == text }?.composition
        return TextFieldValue(text, TextRange(kept.start.coerceIn(0, text.length), kept.end.coerceIn(0, text.length)), composition)
    }

    fun update(value: TextFieldValue) {
        range.value = value.selection
        lastValue.value = value
    }
}

/**
 * The selection of the form's field number [length] (1 the first field, 2 the second, ...); each
 * number keeps its own selection.
 */
@Composable
fun selection(length: Int): FieldSelection = remember(length) { FieldSelection(mutableStateOf(null)) }

/**
 * What one field of a form shares with its parts: focus, interaction source, and the autofill
 * route. Text filled in by the autofill service goes straight to the form's change callback and
 * marks the field as autofilled until the text changes.
 */
class TextFieldSetup internal constructor(
    val index: Int,
    val focusRequester: FocusRequester,
    val interactionSource: MutableInteractionSource,
    private val text: String,
    private val autofilledText: MutableState<String?>,
    private val onValueChange: State<(String) -> Unit>
) {
    val isAutofilled: Boolean
        get() = autofilledText.value != null && autofilledText.value == text

    fun fill(value: String) {
        autofilledText.value = value
        onValueChange.value(value)
    }
}

/** The setup of the form's field number [index] for its current [value]. */
@Composable
fun setup(index: Int, value: String, onValueChange: (String) -> Unit): TextFieldSetup {
    val focusRequester = remember(index) { FocusRequester() }
    val interactionSource = remember(index) { MutableInteractionSource() }
    val autofilledText = remember(index) { mutableStateOf<String?>(null) }
    val currentOnValueChange = rememberUpdatedState(onValueChange)
    return TextFieldSetup(index, focusRequester, interactionSource, value, autofilledText, currentOnValueChange)
}

/** Tags element number [index] of a form, so that UI tests find each field and button. */
fun elementModifier(modifier: Modifier, index: Int): Modifier = modifier.testTag("form_element_$index")
