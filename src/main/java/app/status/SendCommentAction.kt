/*
 * Sends new status text for the profile; CommentSendCallback writes the text into the UI state
 * once the update succeeds.
 */
package app.status

class SendCommentAction(private val receiver: NewStatusCommentListViewModel) : Function1<String, Unit> {
    override fun invoke(status: String) {
        receiver.statusCommentsRepo.updateStatus(
            receiver.profileId,
            status,
            CommentSendCallback(receiver, status)
        )
    }
}
