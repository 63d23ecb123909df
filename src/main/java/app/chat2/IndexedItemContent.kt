/*
 * Binds a fixed item list to an index-and-item callback, so callers supply only an index.
 */
package app.chat2

import app.uistate.ChatItem

private class IndexedItemContent(
    private val itemContent: (Int, ChatItem) -> Any?,
    private val items: List<ChatItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = itemContent(index, items[index])
}
