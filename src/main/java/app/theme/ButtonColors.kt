package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Every color defaults to Color.Unspecified, so any field left out stays unset.
 */
data class ButtonColors(
    val content: Color = Color.Unspecified,
    val contentActive: Color = Color.Unspecified,
    val contentDisabled: Color = Color.Unspecified,
    val background: Color = Color.Unspecified,
    val backgroundActive: Color = Color.Unspecified,
    val backgroundDisabled: Color = Color.Unspecified,
)
