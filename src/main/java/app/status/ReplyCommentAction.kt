/*
 * Posts a reply by reordering its arguments into the commentId, text and userName order that
 * postComment takes.
 */
package app.status

class ReplyCommentAction(private val receiver: NewStatusCommentListViewModel) : Function3<String, Long, String, Unit> {
    override fun invoke(text: String, commentId: Long, userName: String) {
        receiver.postComment(commentId, text, userName)
    }
}
