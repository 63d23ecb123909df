package app.chat.appearance

import androidx.compose.ui.graphics.Color

/**
 * Colours a bubble theme sets over the chat's resource colours: the bubbles, the secondary text
 * in them, the time and status marks of each side and the date headers.
 */
data class BubbleColorScheme(
    val myBubbleColor: Color,
    val otherBubbleColor: Color,
    val secondaryTextColor: Color,
    val outgoingMetaColor: Color,
    val incomingMetaColor: Color,
    val dateColor: Color,
)
