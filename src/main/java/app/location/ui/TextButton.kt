/*
 * Wraps PlainTextButton, adding a fixed 48 dp height to the caller's modifier and always turning
 * underline off, while passing text, enabled and onClick through unchanged.
 */
package app.location.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    PlainTextButton(
        text = text,
        modifier = modifier.height(48.dp),
        enabled = enabled,
        underline = false,
        onClick = onClick
    )
}
