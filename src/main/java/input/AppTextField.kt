/*
 * Wraps Material's OutlinedTextField with the app's fixed choices: a single line, an optional
 * placeholder, and error colours taken from one parameter. The caller owns the text: value is what
 * is shown and each edit only goes to onValueChange, so the field changes when the caller passes
 * the new value back.
 */
package input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * One-line text field of the app. iconBack, when given, is drawn at the trailing edge in
 * errorColor; isError paints the outline in errorColor too.
 */
@Composable
fun AppTextField(
    value: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: String? = null,
    iconBack: Painter? = null,
    errorColor: Color = Color.Red,
    isError: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
) {
    // placeholder and trailingIcon become null slots when their parameter is null, so
    // OutlinedTextField leaves them out instead of drawing an empty one; only the error border and
    // cursor colours are overridden, and every other colour keeps the Material default.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        singleLine = true,
        isError = isError,
        placeholder = placeholder?.let { { Text(it) } },
        trailingIcon = iconBack?.let { { Icon(painter = it, contentDescription = null, tint = errorColor) } },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            errorBorderColor = errorColor,
            errorCursorColor = errorColor,
        ),
    )
}
