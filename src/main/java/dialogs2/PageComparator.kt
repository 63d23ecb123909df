package dialogs2

import java.util.Comparator
import ru.dalmenix.search2.data.DialogData

/*
 * Это вспомогательный компаратор. Его можно использовать для объектов,
 * которые выделяются по странице.
 */
class PageComparator : Comparator<DialogData> {
    /**
     * Orders by page only; dialogs on the same page compare equal.
     */
    override fun compare(d1: DialogData, d2: DialogData) = compareValues(d1.page, d2.page)
}
