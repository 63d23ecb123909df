/*
 * Runs one of three actions chosen by kind, casting the two untyped constructor arguments to
 * whatever that action needs, so a mismatched pair throws ClassCastException when invoked. Kind 0
 * opens message input for a dialog's profile, kind 1 returns whatever gf0.b gives, and every other
 * kind handles an event from EventsFragment.
 */
package dialogs2

import account.TransitionManager
import android.content.Context
import app.vo.EventVO
import ru.dalmenix.search2.data.DialogData
import ru.dalmenix.search2.data.enums.EventType
import systemevents.EventsFragment
import yads.gf0

// Runs one of several actions selected by kind.
internal class DialogActionCallback(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val dialogsFragment = first as DialogListFragment
                val dialog = second as DialogData
                TransitionManager.openInputMessage(dialogsFragment.requireActivity(), dialog.profileData.id)
                return Unit
            }
            1 -> {
                val context = first as Context
                val callback = second as gf0
                // Only this branch can return something other than Unit.
                return gf0.b(
                    context,
                    callback
                )
            }
            else -> {
                // Here the order is reversed: the data object comes first and the fragment second.
                val event = first as EventVO
                val eventsFragment = second as EventsFragment
                when (event.eventType) {
                    EventType.PhotoBlocked -> {
                        val transitionManager = eventsFragment.transitionManager
                        transitionManager.openOwnPhotos(eventsFragment.requireActivity())
                    }
                    EventType.NewGift -> {
                        val transitionManager = eventsFragment.transitionManager
                        // Opens the current user's own profile, looked up from the repository
                        // rather than taken from the event.
                        transitionManager.openUserProfileScreen(eventsFragment.requireActivity(), transitionManager.profileRepository.getCurrentProfile().id)
                    }
                    else -> eventsFragment.openEvent(event)
                }
                return Unit
            }
        }
    }
}
