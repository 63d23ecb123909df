package app.enums2

import java.io.Serializable
import java.util.RandomAccess

@PublishedApi
internal class EnumEntriesList<T : Enum<T>>(
    @JvmField val entries: Array<T>
) : AbstractList<T>(),
    EnumEntries<T>,
    RandomAccess,
    Serializable {

    /**
     * Returns true if the given element is an enum entry.
     */
    override fun contains(element: T): Boolean {
        // Callers may pass a non-enum through an unchecked cast, so the type is checked.
        if (element !is Enum<*>) return false
        // Identity at its own ordinal proves membership; an entry of another enum fails the check.
        return entries.getOrNull(element.ordinal) === element // identity
    }

    /**
     * Returns the index of the enum entry if it is present in the list, and -1 otherwise.
     */
    override fun indexOf(element: T): Int {
        if (element !is Enum<*>) return -1
        // The index of an entry is its ordinal, so the ordinal is returned directly.
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Returns the index of the enum entry if it is present in the list, and -1 otherwise.
     */
    override fun lastIndexOf(element: T): Int {
        // Entries are unique, so the last index equals the first.
        if (element !is Enum<*>) return -1
        // The index of an entry is its ordinal, so the ordinal is returned directly.
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        // The explicit check reports both index and size in the message.
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index is out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

}
