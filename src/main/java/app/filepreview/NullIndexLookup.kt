/*
 * Reads the item at an index, then returns null in its place. An out-of-range index still throws.
 */
package app.filepreview

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class NullIndexLookup(items: SnapshotStateList<*>) : (Int) -> Any? {
    private val items: List<*> = items

    override fun invoke(index: Int): Any? = items[index].let { null }
}
