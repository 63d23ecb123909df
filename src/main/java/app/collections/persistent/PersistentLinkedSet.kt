/*
 * Keeps an insertion-ordered set as an immutable value. A persistent hash map sends each element
 * to a LinkedEntry holding its previous and next neighbours, while first and last mark the ends,
 * with Sentinel standing for no neighbour. add and selectBy build updated maps through put and
 * remove and return a new set, or return this when nothing changes. Iteration follows the next
 * links from first.
 */
package app.collections.persistent

import app.collections2.MutableItemSet
import app.delta.Sentinel
import app.util4.PersistentHashMap

class PersistentLinkedSet<E>(
        val first: Any?,
        val last: Any?,
        val map: PersistentHashMap<E, LinkedEntry>
) : AbstractSet<E>(), MutableItemSet<E> {

    override val size: Int
        get() = map.size

    override fun add(element: E): PersistentLinkedSet<E>  {
        if (map.containsKey(element)) return this
        return if (isEmpty()) {
            val newMap = map.put(element, LinkedEntry())
            PersistentLinkedSet(element, element, newMap)
        } else {
            // Append after the current last element
            var newMap = map
            val oldLast = last as E
            val lastEntry = newMap[oldLast]!!
            // For example, adding C to the set A, B rewrites B's entry to (A, C), gives C the
            // entry (B, Sentinel), and makes C the new last.
            newMap = newMap.put(oldLast, LinkedEntry(lastEntry.previous, element))
            newMap = newMap.put(element, LinkedEntry(oldLast, Sentinel))
            PersistentLinkedSet(first, element, newMap)
        }
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentLinkedSetIterator(map, first)

    override fun selectBy(element: E): PersistentLinkedSet<E> {
        var newMap = map
        val entry = newMap[element] ?: return this
        val prev = entry.previous as E
        val next = entry.next as E
        val node = newMap.root.remove(element.hashCode(), 0, element)
        // A null node means the removed element was the only entry, so the result is the shared
        // empty map.
        newMap = if (newMap.root !== node) {
            if (node == null) PersistentHashMap.EMPTY else PersistentHashMap(node, newMap.size - 1)
        } else newMap
        // Link the removed element's neighbours to each other
        if (prev !== Sentinel) {
            val prevEntry = newMap[prev]!!
            newMap = newMap.put(prev, LinkedEntry(prevEntry.previous, next))
        }
        if (next !== Sentinel) {
            val nextEntry = newMap[next]!!
            newMap = newMap.put(next, LinkedEntry(prev, nextEntry.next))
        }

        // Removing the head makes next the new first, and removing the tail makes prev the new
        // last. Removing the only element leaves both as Sentinel, which matches EMPTY.
        val newFirst = if (prev !== Sentinel) first else next
        val newLast = if (next !== Sentinel) last else prev
        return PersistentLinkedSet(newFirst, newLast, newMap)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        val EMPTY: PersistentLinkedSet<Any> = PersistentLinkedSet(Sentinel, Sentinel, PersistentHashMap.EMPTY)
    }
}
