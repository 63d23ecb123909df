package ru.dalmenix.search2.core_ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.chat2.LocalChatStyles
import app.chat2.resolveChatStyles

/**
 * Gives [content] the chat styling: the default chat styles coloured for the system's light or
 * dark mode, read by the chat composables through LocalChatStyles.
 */
@Composable
fun ChatTheme(content: @Composable () -> Unit) {
    val styles = resolveChatStyles(app.chat2.ChatStyles(), isSystemInDarkTheme())
    CompositionLocalProvider(LocalChatStyles provides styles, content = content)
}
