package app.ui.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/**
 * Outlined text area of the input dialogs: at most [maxLength] characters (longer input is cut),
 * shown on [minLines] to [maxLines] lines, with an optional placeholder and label; [focusRequester]
 * lets the dialog focus it.
 */
@Composable
fun cityAutocompleteField(
    value: String,
    maxLength: Int = Int.MAX_VALUE,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    isError: Boolean = false,
    enabled: Boolean = true,
    placeholder: String? = null,
    label: String? = null,
    focusRequester: FocusRequester? = null,
    onValueChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        modifier = Modifier
            .fillMaxWidth()
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
        enabled = enabled,
        isError = isError,
        minLines = minLines,
        maxLines = maxLines,
        placeholder = placeholder?.let { { Text(it) } },
        label = label?.let { { Text(it) } },
    )
}
