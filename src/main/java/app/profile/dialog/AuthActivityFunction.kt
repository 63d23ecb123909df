package app.profile.dialog

import ru.dalmenix.search2.commands.GetAuthActivityCommand
import ru.dalmenix.structures.AuthActivityData
import ru.dalmenix.search2.repositories.AuthActivityCallback

/**
 * Behaviour depends on kind, and arg and p1 must match that branch: 0 takes AuthActivitiesFragment
 * and AuthActivityData. A mismatch throws ClassCastException.
 */
class AuthActivityFunction(
    val kind: Int,
    val arg: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val k = arg as AuthActivitiesFragment
                val data = p1 as AuthActivityData
                val n = k.viewModel
                val id = data.id
                // postValue may be called from any thread. Observers see true later on the main
                // thread, not before this method returns.
                n.progressState.postValue(true)
                val repo = n.authActivitiesRepo
                val listener = SelectionHolder(n)
                val command = GetAuthActivityCommand(id)
                repo.client.request(repo, command, AuthActivityCallback(listener, command))
                return Unit
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
