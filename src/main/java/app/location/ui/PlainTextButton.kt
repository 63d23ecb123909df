/*
 * Wraps a Material3 TextButton, overriding only its content colour with the app's link colour, and
 * draws one Text in the app's button typography.
 */
package app.location.ui

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

/**
 * A button drawn as its text alone, in the link colour, underlined when [underline] is set.
 */
@Composable
fun PlainTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    underline: Boolean = false,
    onClick: () -> Unit,
) {
    // Disabled colours stay at the textButtonColors defaults, since only contentColor is set.
    androidx.compose.material3.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(contentColor = LocalAppColors.current.textLink),
    ) {
        // No colour is passed, so the text takes the content colour that the TextButton provides.
        Text(
            text = text,
            style = LocalAppTypography.current.button,
            textDecoration = if (underline) TextDecoration.Underline else null,
        )
    }
}
