/*
 * Draws a text message in the chat's message text style and passes text layout results through a
 * remembered TextLayoutCallback.
 */
package app.chat2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextLayoutResult
import app.uistate.MessageItem

@Composable
fun ChatTextComposable(
    content: MessageItem.TextMessage,
    styles: ChatStyles,
    message: MessageItem.BaseMessage,
    loadingState: MutableState<Boolean>,
    layoutResult: (TextLayoutResult) -> Unit
) {
    val text = content.text
    val textStyle = styles.messageTextStyle
    // Keyed on layoutResult and message, so recompositions reuse the same callback instance until
    // one of those two values changes.
    val effect = remember(layoutResult, message) {
        TextLayoutCallback(layoutResult, message, loadingState)
    }

    Text(
        text = text,
        onTextLayout = effect,
        style = textStyle
    )
}
