/*
 * Sorts ProfileFieldItem elements so null or empty values come before filled ones; both arguments
 * are cast, and equally filled items compare as 0.
 */
package app.profile

import java.util.Comparator

class EmptyLastComparatorAlt<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val p = (first as ProfileFieldItem)
        val pe = p.value.isNullOrEmpty()
        val q = (second as ProfileFieldItem)
        val qe = q.value.isNullOrEmpty()
        return compareValues(qe, pe)
    }
}
