/*
 * Compares the second item's emptiness to the first's, so ProfileFieldItem entries with null or
 * empty values sort before filled ones.
 */
package app.profile

class EmptyLastReverseComparator<T> : kotlin.Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val aEmpty = (second as ProfileFieldItem).value.isNullOrEmpty()
        val bEmpty = (first as ProfileFieldItem).value.isNullOrEmpty()
        return aEmpty.compareTo(bEmpty)
    }
}
