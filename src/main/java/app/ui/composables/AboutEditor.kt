package app.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/**
 * The profile's "about me" text field (AboutMeForm's editor). It starts from [value], shows [hint]
 * while empty, is drawn as an error while [isError] is true (AboutMeForm passes its too-long
 * flag there), takes focus through [focusRequester] and hands every edit to [onValueChange].
 */
@Composable
fun aboutEditor(
    value: String,
    hint: String,
    isError: Boolean,
    modifier: Modifier,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit,
) {
    var text by rememberSaveable { mutableStateOf(value) }
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            onValueChange(it)
        },
        modifier = modifier.fillMaxWidth().focusRequester(focusRequester),
        placeholder = { Text(hint) },
        isError = isError,
        minLines = 3,
    )
}
