/*
 * Renders ChatInputUpperPanel six times, once per InputMode value built here, stacked top to
 * bottom in a Column. Each panel gets placeholder text and an empty onClose, so nothing happens
 * when a panel is closed. lambda1438224579 wraps that column in a Surface, which gives the panels
 * a background and content color.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal object ComposableSingletonsChatInputUpperPanelKt {
    internal val lambda1039935751: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ChatInputUpperPanel(
                mode = InputMode.Edit("Some editing text"),
                onClose = {},
            )
            ChatInputUpperPanel(
                mode = InputMode.Reply(0L, "Ivan", "Some editing text"),
                onClose = {},
            )
            // This is the same Reply mode as above with a fourth argument, a URL, so the two reply
            // variants can be compared directly.
            ChatInputUpperPanel(
                mode = InputMode.Reply(
                    0L,
                    "Ivan",
                    "Some editing text",
                    "https://img.example/production/assets/bg-profile-man.png"
                ),
                onClose = {},
            )
            ChatInputUpperPanel(
                mode = InputMode.ReplyVoice(0L, "Ivan"),
                onClose = {},
            )
            ChatInputUpperPanel(
                mode = InputMode.ReplySticker(0L, "Ivan", "https://static.example/stickers/rus/1_1_256.png"),
                onClose = {},
            )
            ChatInputUpperPanel(
                mode = InputMode.ReplyFeed(0L, "Ivan"),
                onClose = {},
            )
        }
    }

    /**
     * Passes the column lambda as the Surface's content rather than duplicating its body.
     */
    internal val lambda1438224579: @Composable () -> Unit = {
        Surface(content = lambda1039935751)
    }
}
