/*
 * Wraps a message-action handler so each chosen action is passed on first and the cancel callback
 * runs right after.
 */
package app.chat.ui

class ActionCallback(
    private val onCancel: () -> Unit,
    private val callback: (message: MessageActions.MessageAction) -> Unit,
) : Function1<MessageActions.MessageAction, Unit> {
    override fun invoke(it: MessageActions.MessageAction): Unit {
        callback(it)
        onCancel()
    }
}
