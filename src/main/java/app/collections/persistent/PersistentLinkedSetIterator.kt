/*
 * Walks the set's elements by following each LinkedEntry's next link from the given start. It
 * stops after map.size elements rather than at Sentinel. An element that is missing from the map
 * raises ConcurrentModificationException.
 */
package app.collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class PersistentLinkedSetIterator<E>(
        private val map: Map<E, LinkedEntry>,
        private var next: Any?
) : Iterator<E> {

    private var index = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val current = next as E
        index++
        val entry = map[current] ?: throw ConcurrentModificationException(
                "Hash code of an element ($current) has changed after it was added to the persistent set.")
        next = entry.next
        return current
    }
}
