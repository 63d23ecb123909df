/*
 * Puts items with null or empty values before filled ones; other element types fail the cast.
 */
package app.profile

import java.util.Comparator

class EmptyLastComparatorCopy<T> : Comparator<T> {

    override fun compare(first: T, second: T) = compareValues(
        (second as ProfileFieldItem).value.isNullOrEmpty(),
        (first as ProfileFieldItem).value.isNullOrEmpty()
    )
}
