/*
 * Draws one call-permission message as a chat row. The row is right-aligned when the current user
 * owns the message and left-aligned otherwise. An error icon can come before the bubble, and the
 * bubble is tinted by the call status. The bubble's inner content is built by
 * BuyCitySideEffectCoroutine, which gets the chat style, both enabled flags and the three call
 * callbacks.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.compose.components.ErrorIcon
import app.chat.ui.ChatBubble
import app.uistate.MessageItem
import mint.dating.R
import ru.dalmenix.search2.data.MessageData

@Composable
fun CallStatusBubble(
    data: MessageItem.CallPermissionMessage,
    callEnabled: Boolean,
    buttonEnabled: Boolean,
    onForbidCall: () -> Unit,
    onAllowCall: () -> Unit,
    onCall: () -> Unit
) {

    val common = data.common
    // The style is read from the LocalChatStyles composition local here, outside the bubble, and
    // then passed down to the bubble content.
    val chatStyle = LocalChatStyles.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        horizontalArrangement = if (common.isOwner) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The error icon and its 12dp gap appear only when the message has an error. Because they
        // come before the bubble, they sit on the bubble's left on both sides of the chat.
        if (common.hasError) {
            ErrorIcon(modifier = null)
            Spacer(Modifier.width(12.dp))
        }

        ChatBubble(
            containerColor = colorResource(
                if (data.callStatus == MessageData.CallStatus.Wait) {
                    // A waiting request is blue for both sender and receiver.
                    R.color.tabor_chat_bubble_blue_color
                } else if (data.callStatus == MessageData.CallStatus.Allow) {
                    // An allowed call is green for the owner and blue for the other side.
                    if (common.isOwner) {
                        R.color.tabor_chat_bubble_green_color
                    } else {
                        R.color.tabor_chat_bubble_blue_color
                    }
                } else if (data.callStatus == MessageData.CallStatus.Forbid) {
                    // A forbidden call is red for both sides.
                    R.color.tabor_chat_bubble_red_color
                } else {
                    // A status outside these three throws here and fails the composition.
                    throw NoWhenBranchMatchedException()
                }
            )
        ) {
            // The content object is invoked with the bubble's scope as receiver.
            BuyCitySideEffectCoroutine(
                data,
                chatStyle,
                buttonEnabled,
                callEnabled,
                onForbidCall,
                onAllowCall,
                onCall
            ).invoke(this)
        }
    }
}
