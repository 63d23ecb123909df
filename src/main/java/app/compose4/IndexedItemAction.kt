/*
 * Passes an index and the item stored at that index to an IndexedItemCallback; an out-of-range
 * index throws.
 */
package app.compose4

import app.chat2.IndexedItemCallback

class IndexedItemAction(
    private val action: IndexedItemCallback,
    private val items: ArrayList<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return action(index, items[index])
    }
}
