/*
 * Finds the lowest position among the page 0 entries of one sympathy type's list, reading under
 * the same map lock that the batch insert holds.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType

internal class QueryFirstPositionAction(
    private val fenbefenDao: FenbefenDao,
    private val type: SympathyType
) {
    operator suspend fun invoke(): Int {
        val fenbefenByType: Map<SympathyType, MutableList<SympathyData>> =
            fenbefenDao.fenbefenByType
        synchronized(fenbefenByType) {
            val list: MutableList<SympathyData>? = fenbefenByType[type]
            // A missing list and a list with no page 0 entry both give 0, so these cases look like
            // an entry at position 0. For example, page 0 positions 4 and 2 give 2.
            if (list == null) {
                return 0
            }
            val position = list.stream()
                .filter { data -> data.page == 0 }
                .min(Comparator.comparingInt { data: SympathyData -> data.position })
                .map { data -> data.position }
                .orElse(0)
            return position
        }
    }
}
