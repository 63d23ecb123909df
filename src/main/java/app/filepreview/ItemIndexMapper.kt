/*
 * Maps a list index to the handler's result for the item at that index.
 */
package app.filepreview

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ItemIndexMapper(
    private val handler: (Any?) -> Any?,
    items: SnapshotStateList<*>
) : (Int) -> Any? {
    private val items: List<*> = items

    override fun invoke(index: Int): Any? {
        // An index outside 0 until size throws here.
        val item = items.get(index)
        return handler(item)
    }
}
