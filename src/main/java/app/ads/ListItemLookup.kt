/*
 * Reads items at index, so an out-of-range index throws, then always returns null.
 */
package app.ads

class ListItemLookup(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
