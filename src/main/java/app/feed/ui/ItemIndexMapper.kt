/*
 * Turns a list index into a key by applying mapper to that item.
 */
package app.feed.ui

internal class ItemIndexMapper(
    private val mapper: (RefillHistoryItemUi) -> Any,
    private val items: List<RefillHistoryItemUi>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = mapper(items[index])
}
