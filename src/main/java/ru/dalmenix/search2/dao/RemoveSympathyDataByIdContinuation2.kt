package ru.dalmenix.search2.dao

import kotlin.jvm.internal.Ref
import ru.dalmenix.search2.data.enums.SympathyType

/** Удаляет данные симпатий с указанным id из всех списков */
fun FenbefenDao.removeFenbefenWithId(id: Long, removedType: Ref.ObjectRef<SympathyType>) {
    // Holds the map lock so all type lists are filtered as one step.
    synchronized(fenbefenByType) {
        for (type in SympathyType.entries) {
            fenbefenByType[type]?.removeAll(SympathyIdFilter(id, removedType))
        }
    }
}
