package photoviewer3

/**
 * Reads the item at the given index and always returns null.
 */
class ListItemAccessor(
    val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The result is discarded, but an index outside the list still throws
        // IndexOutOfBoundsException.
        items[index]
        return null
    }
}
