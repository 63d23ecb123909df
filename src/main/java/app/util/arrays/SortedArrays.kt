@file:JvmName("SortedArrays")

package app.util.arrays

@JvmField
val EMPTY_INTS = IntArray(0)
@JvmField
val EMPTY_LONGS = LongArray(0)
@JvmField
val EMPTY_OBJECTS = arrayOfNulls<Any?>(0)

/**
 * Searches the first [size] elements of [array]; returns the index of [value],
 * or the inverted insertion point when it is absent.
 */
public fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
                // An infix call binds looser than +, so this is (lo + hi) ushr 1. The unsigned
                // shift keeps mid non-negative even if the sum overflows.
                val mid = lo + hi ushr 1
                val midVal: Int = array[mid]
                if (midVal < value) {
                        lo = mid + 1
                } else {
                        // midVal is not below value here, so this test passes only on equality.
                        if (midVal <= value) {
                                return mid
                        }
                        hi = mid - 1
                }
        }

        // Inverted insertion point, -(lo + 1). For example, a value smaller than every element
        // gives -1, and size 0 also gives -1.
        return lo.inv()
}

/**
 * Searches the first [size] elements of [array]; returns the index of [value],
 * or the inverted insertion point when it is absent.
 */
public fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
                // Same overflow-safe midpoint as the Int version.
                val mid = lo + hi ushr 1
                val midVal: Long = array[mid]
                if (midVal < value) {
                        lo = mid + 1
                } else {
                        if (midVal <= value) {
                                return mid
                        }
                        hi = mid - 1
                }
        }

        return lo.inv()
}
