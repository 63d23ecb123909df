/*
 * Callable action: each invoke posts a new DialogActionEvent to the tracker.
 */
package app.dialog

import app.dispatch.BalanceTracker
import app.events.DialogActionEvent

private class DialogAction(
    private val tracker: BalanceTracker,
    extra: Long,
) : () -> Unit {
    override fun invoke() {
        tracker.post(DialogActionEvent())
    }
}
