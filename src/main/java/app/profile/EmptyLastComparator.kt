/*
 * Casts both elements to ProfileFieldItem and orders items with null or empty values ahead of
 * filled ones; equal emptiness returns 0.
 */
package app.profile

import java.util.Comparator

class EmptyLastComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val firstEmpty = (first as ProfileFieldItem).value.isNullOrEmpty()
        val secondEmpty = (second as ProfileFieldItem).value.isNullOrEmpty()
        return compareValues(secondEmpty, firstEmpty)
    }
}
