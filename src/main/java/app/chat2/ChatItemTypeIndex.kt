/*
 * Maps a list position to a fixed integer per chat item variant, so callers can tell item kinds
 * apart by number; the list is captured once and read on every call.
 */
package app.chat2

import app.uistate.ChatItem
import app.uistate.ChatItem.CallMessage
import app.uistate.ChatItem.CallPermissionMessage
import app.uistate.ChatItem.DateSeparatorItem
import app.uistate.ChatItem.FeedMessage
import app.uistate.ChatItem.StickerMessage
import app.uistate.ChatItem.TextMessage
import app.uistate.ChatItem.VoiceMessage

internal class ChatItemTypeIndex(
    private val items: List<ChatItem>,
) : Function1<Int, Int> {
    /**
     * An index outside items throws; the when has no else, so it compiles only while these cases
     * cover every ChatItem subtype.
     */
    override fun invoke(index: Int): Int =
        when (items[index]) {
            is TextMessage -> 1
            is DateSeparatorItem -> 0
            is StickerMessage -> 2
            is VoiceMessage -> 3
            is FeedMessage -> 4
            is CallMessage -> 5
            is CallPermissionMessage -> 6
        }
}
