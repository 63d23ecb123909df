package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.theme.LocalAppTypography

/**
 * The style with the app typography's font family where it names none of its own.
 */
@Composable
fun applyAppFont(style: TextStyle): TextStyle =
    style.copy(fontFamily = style.fontFamily ?: LocalAppTypography.current.body.fontFamily)
