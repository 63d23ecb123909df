/*
 * Provides a read-only sub-list view that keeps its source list and a start offset, and maps each
 * index onto the source without copying elements.
 */
package app.collections2

import yads.ObjectPredicate

interface ImmutableList<out E> : List<E> {
    class ImmutableSubList<E>
        (
        val source: ImmutableList<E>,
        val fromIndex: Int,
        toIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {
        val length: Int

        init {
            ObjectPredicate.checkRangeIndexes(fromIndex, toIndex, source.size)
            // For example, fromIndex 2 and toIndex 5 give size 3, and get(1) reads source[3].
            length = toIndex - fromIndex
        }

        override val size: Int
            get()  = length

        override fun get(index: Int): E {
            ObjectPredicate.checkElementIndex(index, length)
            return source[fromIndex + index]
        }

        override fun subList(startIndex: Int, endIndex: Int): List<E> {
            ObjectPredicate.checkRangeIndexes(startIndex, endIndex, length)
            // The offsets are rebased onto the same source, so a slice of a slice never nests
            // views: fromIndex 2 with subList(1, 3) covers source indexes 3 until 5.
            return ImmutableSubList(source, fromIndex + startIndex, fromIndex + endIndex)
        }
    }

}
