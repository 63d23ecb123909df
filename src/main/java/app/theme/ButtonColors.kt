package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Every color defaults to Color.Unspecified, so any field left out stays unset. The container and
 * disabled fields read by the Material buttons default to the matching background and content
 * colors, and accent (the pressed tint) to backgroundActive.
 */
data class ButtonColors(
    val content: Color = Color.Unspecified,
    val contentActive: Color = Color.Unspecified,
    val contentDisabled: Color = Color.Unspecified,
    val background: Color = Color.Unspecified,
    val backgroundActive: Color = Color.Unspecified,
    val backgroundDisabled: Color = Color.Unspecified,
    val container: Color = background,
    val disabledContainer: Color = backgroundDisabled,
    val disabledContent: Color = contentDisabled,
    val accent: Color = backgroundActive,
)
