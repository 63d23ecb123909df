package app.feed.ui

internal class ItemTypeFunction(
    private val items: List<RefillHistoryItemUi>,
) : (Int) -> Any? {
    /**
     * Null puts every row in one content type, so compositions can be reused across rows.
     */
    override fun invoke(index: Int): Any? {
        // The item is looked up, but no content type is set for it.
        items[index]
        return null
    }
}
