/*
 * Emits OpenProfile so the fragment opens that profile's info screen.
 */
package app.status

class OpenProfileAction(private val receiver: NewStatusCommentListViewModel) : Function1<Long, Unit> {
    override fun invoke(profileId: Long) {
        receiver.events.tryEmit(StatusCommentEvent.OpenProfile(profileId))
    }
}
