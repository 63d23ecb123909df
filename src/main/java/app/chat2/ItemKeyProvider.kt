/*
 * Builds a lazy-list key from an index and an item, using the rule chosen by the constructor's
 * kind.
 */
package app.chat2

import app.uistate.MessageItem

class ItemKeyProvider(private val kind: Int) : (Int, Any) -> Any {

    // kind 0 builds keys for chat list items, any other kind for indexed option strings
    override fun invoke(index: Int, item: Any): Any {
        return when (kind) {
            0 -> {
                // An item that is not a MessageItem throws a ClassCastException here.
                val message = item as MessageItem
                // For example, id 5 with idLocal 9 gives the key "5:9".
                if (message is MessageItem.BaseMessage) {
                    "${message.common.id}:${message.common.idLocal}"
                } else {
                    // Any message type other than base messages and date separators throws.
                    if (message !is MessageItem.DateSeparatorItem) {
                        throw NoWhenBranchMatchedException()
                    }
                    message.date.millis.toString()
                }
            }
            else -> {
                // For example, index 2 with "Yes" gives "2-Yes", so equal strings at different
                // indices get different keys.
                val key = item as String
                "$index-$key"
            }
        }
    }
}
