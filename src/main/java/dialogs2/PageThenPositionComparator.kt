/*
 * Sorts dialogs by page first, then by position within the same page; for example, page 1 position
 * 5 comes before page 2 position 0.
 */
package dialogs2

import java.util.Comparator
import ru.dalmenix.search2.data.DialogData

class PageThenPositionComparator(private val pageComparator: PageComparator) : Comparator<DialogData> {
    override fun compare(d1: DialogData, d2: DialogData): Int {
        val compare = pageComparator.compare(d1, d2)
        if (compare != 0) {
            return compare
        }
        return compareValues(d1.position, d2.position)
    }
}
