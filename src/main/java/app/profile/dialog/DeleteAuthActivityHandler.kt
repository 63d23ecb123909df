package app.profile.dialog

import android.os.Bundle

import ru.dalmenix.search2.commands.DeleteAuthActivityCommand
import ru.dalmenix.search2.repositories.DeleteAuthActivityCallback

class DeleteAuthActivityHandler(
    val owner: AuthActivitiesFragment,
) : Function2<String, Bundle, Unit> {
    /**
     * The request key in p1 is not used. Only the bundle drives the delete.
     */
    override fun invoke(p1: String, p2: Bundle) {
        val r = p2
        // A missing EXTRA_AUTH_ID gives -1, and that value is still sent in the delete command.
        val id = r.getLong("EXTRA_AUTH_ID", -1L)
        val n = owner.viewModel
        // Progress is posted before the request is sent.
        n.progressState.postValue(true)
        val repo = n.authActivitiesRepo
        val listener = AuthActivityRef(n, id)
        val command = DeleteAuthActivityCommand(id)
        repo.client.request(repo, command, DeleteAuthActivityCallback(listener, command))
    }
}
