package app.chat2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.res.colorResource
import app.chat.appearance.BackgroundTheme
import app.chat.appearance.BubbleTheme
import mint.dating.R

/** Background and content colour of a reaction in one state. */
data class ReactionColor(
    val background: Color = Color.Unspecified,
    val content: Color = Color.Unspecified,
)

/** Colours of a reaction the user has given (selected) and of one they have not. */
data class ReactionColors(
    val selected: ReactionColor = ReactionColor(),
    val unselected: ReactionColor = ReactionColor(),
)

/** Colours of the chat's popups and panels: the chat background and the reactions. */
data class ChatColors(
    val backgroundColor: Color = Color.Unspecified,
    val reactionColors: ReactionColors = ReactionColors(),
)

object ChatThemes {
    /** Read by the message menu's reaction buttons; without a provider every colour is unspecified. */
    val LocalChatColors = staticCompositionLocalOf { ChatColors() }

    /**
     * Fills the colours that colors leaves unspecified for light or dark mode: the chat background
     * (unless the background theme has a gradient, whose top colour is taken), and the selected
     * reaction, which has the own bubble's colour (the bubble theme's where it has one).
     */
    @Composable
    fun createChatStyles(
        colors: ChatColors,
        isDark: Boolean,
        bubbleTheme: BubbleTheme?,
        backgroundTheme: BackgroundTheme?,
    ): ChatColors {
        val gradient = backgroundTheme?.gradientColors(isDark)
        val background = when {
            !colors.backgroundColor.isUnspecified -> colors.backgroundColor
            gradient != null -> gradient.first
            else -> colorResource(if (isDark) R.color.v3_dark900 else R.color.v3_gray100)
        }
        val selected = colors.reactionColors.selected
        val ownBubble = bubbleTheme?.colorScheme(isDark)?.myBubbleColor
            ?: colorResource(if (isDark) R.color.v3_dark500 else R.color.support_message_user_bg)
        val selectedBackground = if (selected.background.isUnspecified) ownBubble else selected.background
        return colors.copy(
            backgroundColor = background,
            reactionColors = colors.reactionColors.copy(
                selected = selected.copy(background = selectedBackground),
            ),
        )
    }
}
