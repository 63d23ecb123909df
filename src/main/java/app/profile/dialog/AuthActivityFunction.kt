package app.profile.dialog

import ru.dalmenix.search2.commands.GetAuthActivityCommand
import ru.dalmenix.structures.AuthActivityData
import ru.dalmenix.search2.repositories.AuthActivityCallback

/**
 * Behaviour depends on kind, and arg and item must match that branch: 0 takes AuthActivitiesFragment
 * and AuthActivityData. A mismatch throws ClassCastException.
 */
class AuthActivityFunction(
    val kind: Int,
    val arg: Any,
) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = arg as AuthActivitiesFragment
                val data = item as AuthActivityData
                val viewModel = fragment.viewModel
                val id = data.id
                // postValue may be called from any thread. Observers see true later on the main
                // thread, not before this method returns.
                viewModel.progressState.postValue(true)
                val repo = viewModel.authActivitiesRepo
                val listener = SelectionHolder(viewModel)
                val command = GetAuthActivityCommand(id)
                repo.client.request(repo, command, AuthActivityCallback(listener, command))
                return Unit
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
