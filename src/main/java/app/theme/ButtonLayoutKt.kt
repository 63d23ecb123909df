/*
 * Builds a chat style from the system dark mode and the given bubble and background themes, sets
 * its text scale from the text size theme, and provides it to content through a composition local.
 * When the bubble theme gives an accent for the current mode, it also provides theme colors
 * recolored with that accent.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import app.chat.appearance.BackgroundTheme
import app.chat.appearance.BubbleTheme
import app.chat.appearance.TextSizeTheme
import app.chat2.ChatThemes
import app.chat2.ChatColors

@Composable
fun styledButton(
    bubbleTheme: BubbleTheme = BubbleTheme.CLASSIC,
    backgroundTheme: BackgroundTheme = BackgroundTheme.DEFAULT,
    textSizeTheme: TextSizeTheme = TextSizeTheme.REGULAR,
    content: @Composable () -> Unit
) {
    val darkTheme = isSystemInDarkTheme()
    val chatColors = ChatThemes.createChatStyles(
        ChatColors(),
        darkTheme,
        bubbleTheme,
        backgroundTheme
    )
    val fontScale = LocalConfiguration.current.fontScale
    // Enlarged text only applies while the combined scale stays within the limit
    val textScale = if (textSizeTheme == TextSizeTheme.ENLARGED) {
        // For example, a font scale of 1.3 gives 1.56, within the limit, so the scale is 1.2; a
        // font scale of 1.4 gives 1.68, so it stays 1.
        if (fontScale * 1.2f <= 1.6010001f) 1.2f else 1f
    } else {
        1f
    }
    val scaledColors = chatColors.copy(textScale = textScale)

    // A null result from colorsFor and a null accent both lead to the plain path below.
    val accent = bubbleTheme.colorsFor(darkTheme)?.accent
    if (accent == null) {
        CompositionLocalProvider(ChatThemes.LocalChatColors provides scaledColors, content = content)
        return
    }

    val themeColors = LocalThemeColors.current
    // Primary and accent change only where they equal the brand color, so other values are kept;
    // both tints always take the accent.
    CompositionLocalProvider(
        ChatThemes.LocalChatColors provides scaledColors,
        LocalThemeColors provides themeColors.copy(
            primary = if (themeColors.primary == themeColors.brand) accent else themeColors.primary,
            accent = if (themeColors.accent == themeColors.brand) accent else themeColors.accent,
            primaryTint = accent,
            accentTint = accent
        )
    ) {
        content()
    }
}
