package app.text2

import app.text3.g0_2
import app.text3.h0_2

/**
 * Adds a [value] for the given [key], which makes this map behave like a MultiMap by
 * allowing multiple values for a single [key]. A second, different value turns the entry
 * into a set holding both values.
 */
@Suppress("UNCHECKED_CAST")
public fun <Key> g0_2<Key, Any>.addValue(key: Key, value: Any?) {
    val index: Int = i(key)
    val exists = index >= 0
    val previousValue: Any? = if (exists) c[index] else null
    var newValue: Any? = value
    // A missing key, or a stored null, takes the value directly without a set.
    if (previousValue != null) {
        if (previousValue is h0_2<*>) {
            (previousValue as h0_2<Any?>).d(value)
            newValue = previousValue
        } else if (previousValue !== value) {
            // The check is by reference, so an equal but distinct value still builds a two-element
            // set.
            val set = h0_2<Any?>(null)
            set.d(previousValue)
            set.d(value)
            newValue = set
        } // previousValue === value; setting the same value twice
    }
    if (exists) {
        c[index] = newValue
    } else {
        // A negative index is the complement of the slot the new key is written to; for example,
        // -4 gives slot 3.
        val entryIndex = index.inv()
        b[entryIndex] = key
        c[entryIndex] = newValue
    }
}

/**
 * Removes the [value] from the collection of values for the given [key]. The entry is removed
 * once no value is left for the [key].
 *
 * @return true if the [value] was found for the [key], regardless of whether that [value] was one
 * of many or the only value for the [key], or false if [key] does not exist or the [value] was not
 * found.
 */
@Suppress("UNCHECKED_CAST")
public fun <Key> g0_2<Key, Any>.removeValue(key: Key, value: Any?): Boolean {
    val existingValue: Any? = d(key)
    if (existingValue == null) {
        return false
    } else if (existingValue is h0_2<*>) {
        val set = existingValue as h0_2<Any?>
        val found = set.l(value)
        // The key is removed only once its set is empty. A miss leaves the entry untouched.
        if (found && set.b()) {
            k(key)
        }
        return found
    } else if (existingValue == value) {
        k(key)
        return true
    }
    return false
}

/**
 * Removes the [value] from the values of every key, dropping each entry that is left empty
 * or that held exactly this [value].
 */
@Suppress("UNCHECKED_CAST")
public fun <Key> g0_2<Key, Any>.removeValueFromAll(value: Any?) {
    val metadata = a
    val lastIndex = metadata.size - 2
    for (group in 0..lastIndex) {
        var slot = metadata[group]
        // Skip groups whose eight slots are all empty
        if ((slot.inv() shl 7 and slot and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
            // The last group has 7 slots and every other group has 8.
            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
            for (j in 0 until slotCount) {
                if ((slot and 0xFFL) < 0x80L) {
                    val index = (group shl 3) + j
                    val previousValue = c[index]

                    val valueRemoved: Boolean
                    if (previousValue is h0_2<*>) {
                        val set = previousValue as h0_2<Any?>
                        set.l(value)
                        // The entry is dropped whenever its set ends up empty, whether or not
                        // value was in it.
                        valueRemoved = set.b()
                    } else {
                        valueRemoved = previousValue === value
                    }
                    if (valueRemoved) {
                        l(index)
                    }
                }
                slot = slot shr 8
            }
            // Only the last group has fewer than 8 slots, so returning here ends the scan.
            if (slotCount != 8) return
        }
    }
}
