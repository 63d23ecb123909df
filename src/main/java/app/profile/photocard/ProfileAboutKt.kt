/*
 * Renders a multi-line text input with a row beneath it holding an optional error message and a
 * character counter. Row2 seeds a field state from text, shows it through TextInput2, and sends
 * the field's text back to the caller through onEdit. The caller decides isError and passes it
 * back in, which shows the error string and turns the counter to the error colour.
 */
package app.profile.photocard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.textfield.TextInput2
import mint.dating.R

@Composable
fun Row2(
    text: String,
    placeholderText: String,
    isError: Boolean,
    modifier: Modifier,
    inputSettings: l2.d0_2?,
    onEdit: (String) -> Unit
) {
    Column(modifier = modifier) {
        // The state is remembered, so text only sets the starting content; later values of text
        // passed to Row2 do not replace what the user has typed.
        val state = rememberTextFieldState(text)
        // Reading state.text here makes the counter recompose on each edit, e.g. "Hello" shows
        // "5/255".
        val length = state.text.length

        TextInput2(
            state = state,
            modifier = Modifier.fillMaxWidth(),
            placeholder = placeholderText,
            isError = isError,
            lineLimits = TextFieldLineLimits.MultiLine(5),
            inputSettings = inputSettings,
            textStyle = LocalAppTypography.current.body,
            placeholderStyle = LocalAppTypography.current.body
        )

        // Reports every change of the field's text to the caller
        LaunchedEffect(state) {
            // snapshotFlow emits the current value when collection starts, so onEdit also receives
            // the starting text once, and it skips a value equal to the one before it.
            snapshotFlow { state.text.toString() }.collect { onEdit(it) }
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
            verticalAlignment = Alignment.Top
        ) {
            if (isError) {
                // Weight 1 lets the message take the remaining width and wrap, leaving the counter
                // at the end of the row.
                Text(
                    text = stringResource(R.string.edit_profile_info_about_error),
                    modifier = Modifier.weight(1.0f),
                    color = LocalAppColors.current.colorInfoErrorDefault,
                    fontSize = 13.sp,
                    style = LocalAppTypography.current.caption
                )
            }

            // The 255 is display text only; nothing here stops input beyond it.
            Text(
                text = "$length/255",
                color = if (isError) LocalAppColors.current.colorInfoErrorDefault else LocalAppColors.current.colorLightTertiary14M,
                fontSize = 13.sp,
                textAlign = TextAlign.End,
                style = LocalAppTypography.current.caption
            )
        }
    }
}
