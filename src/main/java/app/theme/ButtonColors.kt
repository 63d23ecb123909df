package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Every color defaults to Color.Unspecified, so any field left out stays unset. The container and
 * disabled fields read by the Material buttons default to the matching background and content
 * colors, accent (the pressed tint) to backgroundActive and contentPressed to contentActive.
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
    val contentPressed: Color = contentActive,
)
