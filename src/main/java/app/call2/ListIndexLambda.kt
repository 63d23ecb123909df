package app.call2

// Looks up the item at the index; no content type is assigned
private class ListIndexLambda(private val items: List<*>) : (Int) -> Any? {
    /**
     * Indexing still throws for an out-of-range index; the result is always null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
