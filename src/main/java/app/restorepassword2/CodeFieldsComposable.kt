/*
 * Draws four code cells side by side in a full-width row with 8dp gaps, centred. Each cell gets
 * one character of the code, and all four share the same loading flag, focus flag and resend
 * callback.
 */
package app.restorepassword2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.activities.restorepassword2.CodeCell

@Composable
private fun CodeFieldsComposable(
    code: String,
    isLoading: Boolean,
    isFocused: Boolean,
    onResend: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        repeat(4) { index ->
            val value = code.getOrNull(index)?.toString().orEmpty()
            CodeCell(
                value = value,
                isLoading = isLoading,
                isFocused = isFocused,
                onResend = onResend,
            )
        }
    }
}
