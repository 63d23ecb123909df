/*
 * Acts as a predicate over status comments: it returns true for a comment whose id is in
 * excludedIds or whose putDate falls before cutoffDate.
 */
package ru.dalmenix.search2.repositories

import kotlin.jvm.functions.Function1
import org.joda.time.DateTime
import ru.dalmenix.search2.dao.StatusCommentData

class ChatItemFilter(val excludedIds: Set<Any>, val cutoffDate: DateTime) :
    Function1<StatusCommentData, Boolean> {

    override fun invoke(comment: StatusCommentData) =
        excludedIds.contains(comment.id) || comment.putDate.isBefore(cutoffDate)
}
