/*
 * Sends a DeleteStatusCommand through the repository's client to delete the status.
 */
package app.status

import ru.dalmenix.search2.commands.DeleteStatusCommand
import ru.dalmenix.search2.repositories.StatusClearCallback

class DeleteStatusAction(private val receiver: NewStatusCommentListViewModel) : Function0<Unit> {
    override fun invoke() {
        val repo = receiver.statusCommentsRepo
        val command = DeleteStatusCommand()
        val client = repo.client
        val profileId = receiver.profileId
        val callback = DeleteStatusCallback(receiver)
        // The result goes to StatusClearCallback, which is given the repository, the profile id
        // and DeleteStatusCallback.
        client.request(repo, command, StatusClearCallback(repo, profileId, callback, true))
    }
}
