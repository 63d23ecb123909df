/*
 * Merges a batch of sympathy entries into the in-memory per-type lists of FenbefenDao while
 * holding the lock on that map. It drops every page the batch covers and every earlier entry for a
 * profile in the batch. It then adds the batch with one entry per profile and sorts the touched
 * lists. The caller's pageKeys and affectedTypes sets are filled with the touched keys as a side
 * effect.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType

internal class InsertSympathyDataListAction(
    private val fenbefenDao: FenbefenDao,
    private val sympathyDataList: List<SympathyData>,
    private val pageKeys: LinkedHashSet<Pair<SympathyType, Int>>,
    private val affectedTypes: LinkedHashSet<SympathyType>
) {
    operator suspend fun invoke() {
        val fenbefenByType: Map<SympathyType, MutableList<SympathyData>> =
            fenbefenDao.fenbefenByType
        synchronized(fenbefenByType) {
            // Each (type, page) pair in the batch is recorded, so old entries on those pages go
            // away even where the new batch no longer holds them.
            for (data in sympathyDataList) {
                affectedTypes.add(data.sympathyType)
                pageKeys.add(Pair(data.sympathyType, data.page))
            }
            for (pair in pageKeys) {
                val list: MutableList<SympathyData>? = fenbefenByType[pair.first]
                if (list != null) {
                    list.removeAll { data -> data.page == pair.second }
                }
            }
            for (type in affectedTypes) {
                val list: MutableList<SympathyData>? = fenbefenByType[type]
                if (list != null) {
                    // Every touched type's list loses any entry whose profile is in the batch, so
                    // a profile moving pages can't appear twice after the add.
                    list.removeAll { data ->
                        sympathyDataList.any { it.profileData.id == data.profileData.id }
                    }
                }
            }
            val profileIds: HashSet<Long> = HashSet<Long>()
            val uniqueData: ArrayList<SympathyData> = ArrayList<SympathyData>()
            for (data in sympathyDataList) {
                // Only the first batch entry per profile id is kept; for example, ids 7, 9, 7 keep
                // the first 7 and the 9.
                if (profileIds.add(data.profileData.id)) {
                    uniqueData.add(data)
                }
            }
            for (data in uniqueData) {
                val list: MutableList<SympathyData>? = fenbefenByType[data.sympathyType]
                // A type with no list in the map is skipped, so its entries are not stored.
                if (list != null) {
                    list.add(data)
                }
            }
            for (type in affectedTypes) {
                val list: MutableList<SympathyData>? = fenbefenByType[type]
                if (list != null) {
                    // Entries are sorted by page, with ties broken by position, so page 0 position
                    // 3 comes before page 1 position 0.
                    list.sortWith(
                        SympathyPageComparator().then(SympathyPositionComparator())
                    )
                }
            }
        }
    }

    private class SympathyPageComparator : Comparator<SympathyData> {
        override fun compare(o1: SympathyData, o2: SympathyData): Int {
            return o1.page.compareTo(o2.page)
        }
    }

    private class SympathyPositionComparator : Comparator<SympathyData> {
        override fun compare(o1: SympathyData, o2: SympathyData): Int {
            return o1.position.compareTo(o2.position)
        }
    }
}
