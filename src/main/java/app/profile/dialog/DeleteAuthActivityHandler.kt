/*
 * Acts as a fragment result listener that deletes one auth activity. It reads the id from the
 * result bundle, raises the view model's progress flag, and sends DeleteAuthActivityCommand
 * through the repository client. The callback is bound to an AuthActivityRef holding that id.
 */
package app.profile.dialog

import android.os.Bundle

import ru.dalmenix.search2.commands.DeleteAuthActivityCommand
import ru.dalmenix.search2.repositories.DeleteAuthActivityCallback

class DeleteAuthActivityHandler(
    val owner: AuthActivitiesFragment,
) : Function2<String, Bundle, Unit> {
    /**
     * The request key is not used. Only the bundle drives the delete.
     */
    override fun invoke(requestKey: String, result: Bundle) {
        // A bundle without EXTRA_AUTH_ID gives -1, and that value is sent on unchanged.
        val id = result.getLong("EXTRA_AUTH_ID", -1L)
        val viewModel = owner.viewModel
        // postValue can be called off the main thread, and the progress is set before the request
        // starts.
        viewModel.progressState.postValue(true)
        val repo = viewModel.authActivitiesRepo
        val listener = AuthActivityRef(viewModel, id)
        val command = DeleteAuthActivityCommand(id)
        repo.client.request(repo, command, DeleteAuthActivityCallback(listener, command))
    }
}
