/*
 * Maps each chat room entry to an integer key: the ticket id for plates and the header key for
 * both header kinds.
 */
package app.callbacks4

import app.chat.list.ChatRoom

internal class ItemIdExtractor : (ChatRoom) -> Int {
    override fun invoke(item: ChatRoom) = when (item) {
        is ChatRoom.Plate -> item.ticket.id
        is ChatRoom.HeaderOpened -> item.key
        is ChatRoom.HeaderClosed -> item.key
    }
}
