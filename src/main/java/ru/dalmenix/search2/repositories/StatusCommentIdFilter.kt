package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.dao.StatusCommentData

/**
 * Keeps only status comments whose id equals commentId.
 */
class StatusCommentIdFilter(
    val commentId: Long
) : Function1<StatusCommentData, Boolean> {
    override fun invoke(item: StatusCommentData): Boolean {
        return item.id == commentId
    }
}
