/*
 * When invoked, opens the event sender's user screen in the fragment's activity, exactly as
 * ActivityRequestAction does.
 */
package systemevents

import app.vo.EventVO

internal class ActivityRequestAltAction(
    private val fragment: EventsFragment,
    private val event: EventVO
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        fragment.transitionManager.openUserScreen(activity, event.profileFrom.profileId, 255)
    }
}
