/*
 * Builds a composable that takes a dismiss callback and renders Divider with the given callbacks,
 * inside a scope that supplies chatColors as LocalChatStyles.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.chat2.ChatColors
import app.chat2.ChatThemes
import ru.dalmenix.search2.common.StickerData

internal fun StickerPanelContent(
    chatColors: ChatColors,
    editTitle: () -> Unit,
    bottomPadding: @Composable () -> Unit,
    showSticker: (StickerData) -> Unit
): @Composable (onDismiss: () -> Unit) -> Unit = { onDismiss ->
    CompositionLocalProvider(ChatThemes.LocalChatStyles provides chatColors) {
        // Divider, and anything it composes, reads chatColors through LocalChatStyles only because
        // it sits inside this provider.
        Divider(
            editTitle = editTitle,
            bottomPadding = bottomPadding,
            onDismiss = onDismiss,
            showSticker = showSticker
        )
    }
}
