/*
 * Opens the event sender's user screen in the fragment's activity; requireActivity throws when the
 * fragment is detached.
 */
package systemevents

import app.vo.EventVO

internal class ActivityRequestAction(
    private val fragment: EventsFragment,
    private val event: EventVO
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        fragment.transitionManager.openUserScreen(activity, event.profileFrom.profileId, 255)
    }
}
