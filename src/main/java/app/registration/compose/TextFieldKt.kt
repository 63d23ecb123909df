/*
 * Passes form field settings straight to FloatingLabelTextField and fills its remaining parameters
 * with null and four false values, so callers set only the common options.
 */
package app.registration.compose

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.textfield.FloatingLabelTextField

/** Поле форм: floating-label поле без дополнительных опций. */
@Composable
fun renderTextField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String?,
    placeholder: String? = null,
    enabled: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    inputFilter: (String) -> Boolean = { true },
) {
    // Arguments are positional, so their order must match FloatingLabelTextField's parameter list.
    // By default inputFilter accepts every string and there is no placeholder or visual
    // transformation.
    FloatingLabelTextField(
        modifier,
        value,
        onValueChange,
        label,
        placeholder,
        enabled,
        keyboardOptions,
        keyboardActions,
        visualTransformation,
        null,
        false,
        false,
        false,
        false,
        inputFilter,
    )
}
