/*
 * Builds a click handler for an event row that, each time it runs, chooses a navigation target
 * from the event type and opens it through the fragment's transition manager. Building the handler
 * navigates nowhere; only calling the returned lambda does.
 */
package app.feature

import systemevents.EventsFragment
import app.events.model.Event
import ru.dalmenix.search2.data.enums.EventType

fun EventsFragment.LikesCallback(event: Event): () -> Unit = {
    transitionManager.apply {
        when(event.eventType) {
            // A comment on the user's own status opens the current profile, not the sender's.
            EventType.StatusComment -> {
                openProfileUp(requireActivity(), profileProvider.currentProfile().id)
            }

            EventType.StatusCommentReply -> {
                // A zero status owner id falls back to the sender
                openProfileUp(
                    requireActivity(),
                    event.statusUserId.takeIf { it != 0L } ?: event.profileFrom.id
                )
            }

            EventType.FeedComment,
            EventType.FeedCommentReply -> {
                openPostComments(requireActivity(), event.sourceId)
            }

            EventType.PhotoVote,
            EventType.PhotoComment,
            EventType.PhotoCommentReply,
            EventType.AlbumPhotoVote,
            EventType.AlbumPhotoComment,
            EventType.AlbumPhotoCommentReply -> {
                // The label calls the fragment receiver's openEvent, since apply makes the
                // transition manager the implicit receiver.
                this@LikesCallback.openEvent(event)
            }

            EventType.PhotoBlocked -> {
                openBlockedProfile(requireActivity())
            }

            else -> {
                // For any other type, an anonymous event opens nothing, so the sender's profile is
                // not shown.
                if (!event.anonymous) {
                    openProfileInfo(requireActivity(), event.profileFrom.id, true)
                }
            }
        }
    }
}
