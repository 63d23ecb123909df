/*
 * Implements membership and removal for map entry sets by casting itself to MapEntries and
 * delegating to its backing map.
 */
package app.collections

import collections.BaseMutableSet

abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : BaseMutableSet<E>() {

    public override operator fun contains(element: E): Boolean {
        // The only implementation is MapEntries, which is backed by its map
        @Suppress("UNCHECKED_CAST")
        val map = (this as MapEntries<K, V>).map
        return map.containsEntry(element)
    }

    public override fun remove(element: E): Boolean {
        @Suppress("UNCHECKED_CAST")
        val map = (this as MapEntries<K, V>).map
        map.checkIsMutable()
        val index = map.indexOfKey(element.key)
        if (index >= 0) {
            val values = map.valuesArray!!
            // Removes the entry only when the stored value also equals the entry's value; a
            // matching key alone returns false.
            if (values[index] == element.value) {
                map.removeAt(index)
                return true
            }
        }
        return false
    }
}
