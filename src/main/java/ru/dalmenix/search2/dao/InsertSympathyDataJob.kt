/*
 * Inserts or replaces one SympathyData in the dao's per-type list, holding a lock on the shared
 * fenbefenByType map, and keeps that list sorted by page, then by position.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.SympathyData

class InsertSympathyDataJob(
    private val dao: FenbefenDao,
    private val data: SympathyData
) {
    operator fun invoke() = synchronized(dao.fenbefenByType) {
        val source = data
        // If no list exists yet for this type, all three steps do nothing and the item is not
        // stored.
        dao.fenbefenByType[source.sympathyType]?.removeAll(SympathyFilter(source))
        dao.fenbefenByType[source.sympathyType]?.add(source)
        dao.fenbefenByType[source.sympathyType]?.sortWith(
            PageComparator().then(PositionComparator())
        )
    }

    class PositionComparator : Comparator<SympathyData> {

        override fun compare(first: SympathyData, second: SympathyData) =
            compareValues(first.position, second.position)
    }

    class PageComparator : Comparator<SympathyData> {

        override fun compare(first: SympathyData, second: SympathyData) =
            compareValues(first.page, second.page)
    }
}
