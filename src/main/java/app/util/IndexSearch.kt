package app.util

import app.text3.IntObjectMap
import app.util.arrays.SortedArrays
import com.google.android.gms.internal.measurement.BooleanFlagHolder
import com.google.android.gms.internal.measurement.BooleanFlags
import java.util.ConcurrentModificationException

/**
 * Helpers for searching [IntObjectMap] contents by value using key-based bounds.
 */
object IndexSearch : ValueSupplier {
    /** Returns the index of [element] within the key-run of [key], or an inverted insertion index if absent. */
    fun IntObjectMap.indexOfElement(element: Any?, key: Int): Int {
        val size = size
        // An empty map reports insertion index 0, encoded as -1.
        if (size == 0) return -1
        val index = try {
            SortedArrays.binarySearchInts(size, key, keys)
        } catch (e: IndexOutOfBoundsException) {
            // An out-of-range read of keys means the contents no longer match the size read above,
            // so it is reported as concurrent modification.
            throw ConcurrentModificationException()
        }
        if (index < 0) return index
        if (element == values[index]) return index
        // the end of the forward run is the insertion point when the element is absent
        var end = index + 1
        while (end < size && keys[end] == key) {
            if (element == values[end]) return end
            end++
        }
        // The binary search can land anywhere in a run of equal keys, so entries before the hit
        // are checked as well.
        for (i in (index - 1) downTo 0) {
            if (keys[i] != key) break
            if (element == values[i]) return i
        }
        // The insertion point is just past the run. For example, with end 5 this returns -6.
        return -(end + 1)
    }

    override fun getSettings(): Any {
        val enabled = (BooleanFlagHolder.instance.supplier.value as BooleanFlags).indexSearchFlag()
        return enabled
    }
}
