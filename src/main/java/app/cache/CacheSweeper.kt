/*
 * Keeps a map of cached entries under arbitrary keys, plus enabled and release flags. releaseAll
 * walks the map and releases each CacheReleasable it finds, either stored directly or inside a
 * list, and then clears the map.
 */
package app.cache

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap

class CacheSweeper : CacheRegistry {
    val entries = MutableScatterMap<Any, Any>()
    var isEnabled: Boolean = true

    var isReleased = false
    var isPendingRelease = false

    /** Releases every stored entry, including entries grouped in lists, then empties the map. */
    fun releaseAll() {
        entries.forEach { _, currentValue ->
            when (currentValue) {
                is MutableObjectList<*> -> currentValue.forEach { value ->
                    if (value is CacheReleasable) {
                        value.releaseAll()
                    }
                }
                is CacheReleasable -> currentValue.releaseAll()
            }
        }
        // Values that are neither lists nor CacheReleasable are dropped here without any call.
        entries.clear()
    }
}
