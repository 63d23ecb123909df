/*
 * Offers a null-tolerant union and a filter for non-empty complaint callbacks.
 */
package collections2

import complaint.ComplaintRequestCallback
import lists.CompactList

infix fun <T> Collection<T>?.plus(elements: Collection<T>): Collection<T>? {
    if (elements.isEmpty()) {
        return this
    }
    if (this == null) {
        return elements
    } else {
        // A LinkedHashSet receiver is changed in place and returned. Any other receiver is copied,
        // so [1, 2] plus [2, 3] gives a new set [1, 2, 3].
        if (this is LinkedHashSet) {
            addAll(elements);
            return this;
        }
        val collection = LinkedHashSet(this)
        collection.addAll(elements)
        return collection
    }
}
fun ArrayList<Any?>.withoutEmpty(): CompactList<Any?> {
    val arrayList = CompactList<Any?>()
    val iterator = iterator()
    while (iterator.hasNext()) {

        val page = iterator.next()
        // Null elements fail this check too, since the safe call yields null.
        if ((page as ComplaintRequestCallback?)?.let { it != ComplaintRequestCallback.Empty } == true) {
            arrayList.add(page)
        }

    }
    return arrayList
}
