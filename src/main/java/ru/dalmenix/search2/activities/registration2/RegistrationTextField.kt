/*
 * Provides a rounded, bordered, single-line registration input in two overloads. The String
 * overload keeps its own TextFieldValue so cursor and selection survive while the caller owns only
 * the text. It passes each edit through validator and calls onValueChange only when the text
 * itself changed. The TextFieldValue overload wraps BasicTextField in a decoration row with an
 * optional prefix, label, hint crossfade and dropdown arrow, and its border color follows error.
 * Two previews show the field with a prefix and arrow, and with a label.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * The caller's value is the source of truth for the text. If onValueChange does not feed the new
 * text back into value, the next recomposition puts the old text back, because the text is always
 * copied from value.
 */
@Composable
fun RegistrationTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String = "",
    label: String? = null,
    error: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    prefix: String? = null,
    readOnly: Boolean = false,
    dropDownIcon: Boolean = false,
    validator: (String) -> Boolean = { true },
) {
    // Remembered with no key, so selection and composition outlive recompositions and external
    // text changes. Only the text is replaced from value.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(value)) }
    // For example, if the state holds "ab" with the cursor at 2 and value becomes "abc", the field
    // shows "abc" and keeps the state's selection.
    val textFieldValue = textFieldValueState.copy(text = value)

    // Keep selection and composition of the internal state in sync with the displayed value
    SideEffect {
        // Only selection and composition are compared, because the text in textFieldValue always
        // comes from value anyway.
        if (textFieldValue.selection != textFieldValueState.selection ||
            textFieldValue.composition != textFieldValueState.composition
        ) {
            textFieldValueState = textFieldValue
        }
    }

    // Last text reported to the caller, used to skip callbacks for selection-only changes
    var lastTextValue by remember(value) { mutableStateOf(value) }

    RegistrationTextField(
        modifier = modifier,
        value = textFieldValue,
        hint = hint,
        label = label,
        error = error,
        onValueChange = { it: TextFieldValue ->
            if (validator(it.text)) {
                // Stored even when the text is unchanged, so cursor moves and selection changes
                // still take effect on screen.
                textFieldValueState = it
                val stringChangedSinceLastInvocation = (lastTextValue != it.text)
                lastTextValue = it.text
                // For example, with "12" reported, moving the cursor fires nothing, but typing "3"
                // gives "123", which differs, so the callback fires once with "123".
                if (stringChangedSinceLastInvocation) onValueChange(it.text)
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        prefix = prefix,
        readOnly = readOnly,
        dropDownIcon = dropDownIcon
    )
}

/**
 * With this overload the caller holds the whole state, including selection and composition, and no
 * validation or duplicate filtering is applied.
 */
@Composable
fun RegistrationTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    hint: String = "",
    label: String? = null,
    error: Boolean = false,
    onValueChange: (TextFieldValue) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    prefix: String? = null,
    readOnly: Boolean = false,
    dropDownIcon: Boolean = false,
) {
    val shape = RoundedCornerShape(16.dp)
    // A label sits above the text in the same box, so the minimum height grows from 60 to 68 dp
    // when one is given.
    val hintTextMinHeight = if (label == null) 60.dp else 68.dp
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        textStyle = TextStyle(
            color = colorResource(id = R.color.tabor_base_primary_text_color),
            fontSize = 24.sp
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(colorResource(id = R.color.base_color_primary)),
    ) {
        // Error changes only the border color, while the fill stays the theme surface color.
        val borderColor = colorResource(if (error) R.color.tabor_frame_error_text_color else R.color.base_color_primary)
        // The border is drawn on the full shape, and the background is clipped to the rounded
        // corners. The padding is applied last, so the prefix, text and icon sit 12 dp in from the
        // border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, borderColor, shape)
                .clip(shape)
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (prefix != null) {
                Text(
                    text = prefix,
                    color = colorResource(id = R.color.tabor_base_primary_text_color),
                    fontSize = 24.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            // The target is true when there is text or no hint. For example, empty text with hint
            // "Hint" gives false and shows the hint branch, and typing the first character flips
            // it to true with a crossfade.
            Crossfade(
                targetState = value.text.isNotEmpty() || hint.isBlank(),
                modifier = Modifier
                    .heightIn(min = hintTextMinHeight)
                    .weight(1f)
            ) { hintPlaced ->
                if (hintPlaced) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = hintTextMinHeight),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            if (label != null) {
                                Text(
                                    text = label,
                                    color = colorResource(id = R.color.tabor_base_secondary_text_color),
                                    fontSize = 16.sp
                                )
                            }
                            // During the crossfade both branches are composed at once. Repeating
                            // the target condition here and in the hint branch means the inner
                            // text field is placed in only the branch that matches the current
                            // value.
                            if (value.text.isNotEmpty() || hint.isBlank()) it()
                        }
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = hintTextMinHeight),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The hint and the inner field share the Box, so while the text is empty
                        // the cursor is drawn over the start of the hint.
                        Text(
                            text = hint,
                            color = colorResource(id = R.color.tabor_base_hint_text_color),
                            fontSize = 24.sp
                        )
                        if (value.text.isEmpty()) it()
                    }
                }
            }
            // The arrow is only decorative: it has no content description, and this code gives it
            // no click handling.
            if (dropDownIcon) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_drop_down_20dp),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically),
                    tint = colorResource(id = R.color.tabor_base_primary_text_color)
                )
            }
        }
    }
}

/**
 * Preview of the prefix and dropdown variant, using local remembered text as the hoisted state the
 * String overload needs.
 */
@Preview(device = "id:pixel_8a", showBackground = true, showSystemUi = false)
@Composable
private fun PreviewRegistrationTextField() {
    MainTheme {
        var text by remember { mutableStateOf("") }
        RegistrationTextField(
            modifier = Modifier.padding(16.dp),
            value = text,
            hint = "Hint",
            onValueChange = { text = it },
            prefix = "$",
            dropDownIcon = true
        )
    }
}

/**
 * Preview of the labeled variant, which uses the taller 68 dp minimum height and shows the label
 * above the text once something is typed.
 */
@Preview(device = "id:pixel_8a", showBackground = true, showSystemUi = false)
@Composable
private fun PreviewRegistrationText2Field() {
    MainTheme {
        var text by remember { mutableStateOf("") }
        RegistrationTextField(
            modifier = Modifier.padding(16.dp),
            value = text,
            hint = "Hint",
            label = "Label",
            onValueChange = { text = it }
        )
    }
}
