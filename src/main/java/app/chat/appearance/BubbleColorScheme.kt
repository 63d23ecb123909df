package app.chat.appearance

import androidx.compose.ui.graphics.Color

/**
 * Colours a bubble theme sets over the chat's resource colours: the bubbles, the secondary text
 * in them, the time and status marks of each side, the date headers and the links of each side.
 */
data class BubbleColorScheme(
    val myBubbleColor: Color,
    val otherBubbleColor: Color,
    val secondaryTextColor: Color,
    val outgoingMetaColor: Color,
    val incomingMetaColor: Color,
    val dateColor: Color,
    val linkColor: Color,
    val incomingLinkColor: Color,
)
