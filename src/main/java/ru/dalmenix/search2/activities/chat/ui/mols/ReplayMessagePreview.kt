package ru.dalmenix.search2.activities.chat.ui.mols

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import org.joda.time.DateTime

import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.chat.data.ChatMessageCommonProperties
import ru.dalmenix.search2.core_ui.data.ProfileVO

/**
 * Preview content with a ColumnScope receiver that renders two reply previews, a voice item and
 * then a sticker item.
 */
private val replayMessagePreview: @Composable (ColumnScope.() -> Unit) = {
    run {
        val properties = ChatMessageCommonProperties(
            localId = 0L,
            id = 0L,
            player = ProfileVO(
                name = "User name"
            ),
            createdAt = DateTime.now(),
            fromMe = true
        )
        ReplayMessage(
            item = ChatItemVO.Voice(properties, 12, ""),
            onReplayClick = {}
        )
    }
    run {
        // These properties match the first sample except for withoutBubble = true, which the
        // sticker sample uses.
        val properties = ChatMessageCommonProperties(
            localId = 0L,
            id = 0L,
            player = ProfileVO(
                name = "User name"
            ),
            createdAt = DateTime.now(),
            fromMe = true,
            withoutBubble = true
        )
        ReplayMessage(
            item = ChatItemVO.Sticker(properties, 0, 0, null),
            onReplayClick = {}
        )
    }
}
