/*
 * Composable list item content that draws only a message placeholder, held as a single shared
 * lambda.
 */
package app.callbacks4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.components.MessageViewPlaceholder

internal val SupportChatItemContent: @Composable LazyItemScope.() -> Unit = {
    MessageViewPlaceholder()
}
