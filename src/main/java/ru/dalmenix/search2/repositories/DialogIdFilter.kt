package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.dao.StatusCommentData

/**
 * Keeps only items whose id equals dialogId.
 */
class DialogIdFilter(
    val dialogId: Long
) : Function1<StatusCommentData, Boolean> {
    override fun invoke(item: StatusCommentData): Boolean {
        return item.id == dialogId
    }
}
