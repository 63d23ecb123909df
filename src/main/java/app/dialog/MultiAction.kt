/*
 * Callable action: each invoke posts a new MultiActionEvent to the tracker.
 */
package app.dialog

import app.dispatch.BalanceTracker
import app.events.MultiActionEvent

internal class MultiAction(
    private val tracker: BalanceTracker,
    extra: Long,
) : () -> Unit {
    override fun invoke() {
        tracker.post(MultiActionEvent())
    }
}
