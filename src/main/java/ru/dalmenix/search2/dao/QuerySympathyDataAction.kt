/*
 * Looks up one profile's entry in one sympathy type's in-memory list. It holds the map's lock, so
 * it never sees a batch insert half applied.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType

internal class QuerySympathyDataAction(
    private val fenbefenDao: FenbefenDao,
    private val type: SympathyType,
    private val profileId: Long
) {
    operator suspend fun invoke(): SympathyData? {
        val fenbefenByType: Map<SympathyType, MutableList<SympathyData>> =
            fenbefenDao.fenbefenByType
        synchronized(fenbefenByType) {
            val list: MutableList<SympathyData>? = fenbefenByType[type]
            // A missing type list and a missing profile both give null, and when several entries
            // match, the first in list order wins.
            if (list == null) {
                return null
            }
            val first = list.stream()
                .filter { data -> data.profileData.id == profileId }
                .findFirst()
                .orElse(null)
            return first
        }
    }
}
