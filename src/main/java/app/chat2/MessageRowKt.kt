/*
 * Lays out one call message as a full-width row with 14 dp side padding. An owner's message sits
 * at the end and any other at the start. A failed message gets an error icon and a 12 dp gap
 * before its bubble. The bubble's colors come from LocalChatColors, and CallMessageBubble draws
 * its contents.
 */
package app.chat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui.ChatBubble
import app.compose.components.ErrorIcon
import app.uistate.ChatMessageItem.CallMessage

@Composable
fun renderMessage(data: CallMessage) {
    val common = data.common

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (common.isOwner) Arrangement.End else Arrangement.Start,
    ) {
        // A failed message gets an error icon in front of the bubble
        if (common.hasError) {
            ErrorIcon(null)
            Spacer(modifier = Modifier.width(12.dp))
        }

        // This is read from the nearest LocalChatColors value when the row is composed.
        val colors = LocalChatColors.current
        val isOwner = common.isOwner
        // The same isOwner flag picks both the fill color and the shape, so own and opponent
        // bubbles differ in both.
        ChatBubble(
            color = if (isOwner) colors.ownBubble else colors.opponentBubble,
            shape = bubbleShape(colors, isOwner),
        ) {
            CallMessageBubble(data, colors)
        }
    }
}
