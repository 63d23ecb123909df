/*
 * Builds a ChatStickerPanel 300 dp high from generated sample lists of groups, stickers and
 * history. Clicking a sticker does nothing.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup

internal object ComposableSingletonsChatStickerPanelKt {
    internal val lambda1774106521: @Composable () -> Unit = {
        val modifier = Modifier.height(300.dp)
        val selectedGroupId = 0
        val groups = (1L..20L).map { groupId ->
            StickerGroup(groupId, "", true)
        }
        val stickers = (1L..20L).map { id ->
            StickerData(id, id)
        }
        val history = (1L..20L).map { id ->
            StickerData(id, id)
        }
        ChatStickerPanel(
            modifier = modifier,
            selectedGroupId = selectedGroupId,
            groups = groups,
            stickers = stickers,
            history = history,
            onStickerClick = {},
        )
    }
}
