/*
 * Produces a list key for each comment: its nonzero commentId, otherwise "local_" plus the index.
 */
package app.comments

import comments.Comment
import kotlin.Function2

class CommentIdSelector : Function2<Int, Comment, Any> {
    override fun invoke(index: Int, comment: Comment): Any {
        return if (comment.commentId != 0L) comment.commentId else "local_" + index
    }
}
