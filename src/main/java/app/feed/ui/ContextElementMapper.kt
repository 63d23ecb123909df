/*
 * Maps each history item to its id, which becomes its list key.
 */
package app.feed.ui

internal class ContextElementMapper : (RefillHistoryItemUi) -> Any {
    override fun invoke(item: RefillHistoryItemUi): Any = item.id
}
