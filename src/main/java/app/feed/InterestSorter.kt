/*
 * Shared comparator that orders InterestData alphabetically by its interest text, ignoring letter
 * case.
 */
package app.feed

import ru.dalmenix.search2.data.feed.InterestData

object InterestSorter {

    @JvmField
    val byInterest = InterestComparator()

    class InterestComparator : Comparator<InterestData> {
        override fun compare(o1: InterestData, o2: InterestData): Int {
            return o1.interest.compareTo(o2.interest, true)
        }
    }
}
