/*
 * Composable item content that draws a message placeholder; its body is the same as the chat item
 * content.
 */
package app.callbacks4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.components.MessageViewPlaceholder

internal val SupportChatPlaceholderContent: @Composable LazyItemScope.() -> Unit = {
    MessageViewPlaceholder()
}
