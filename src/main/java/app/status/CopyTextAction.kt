/*
 * Emits a CopyText event, and the fragment puts the text on the clipboard.
 */
package app.status

class CopyTextAction(private val receiver: NewStatusCommentListViewModel) : Function1<String, Unit> {
    override fun invoke(text: String) {
        receiver.events.tryEmit(StatusCommentEvent.CopyText(text))
    }
}
