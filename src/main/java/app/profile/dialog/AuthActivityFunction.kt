package app.profile.dialog

import restore.RestorePasswordState
import ru.dalmenix.search2.client.commands.GetAuthActivityCommand
import ru.dalmenix.structures.AuthActivityData
import ru.dalmenix.search2.repositories.AuthActivityCallback
import app.shop.gift.StoreFragment

/**
 * Behaviour depends on kind, and arg and p1 must match that branch: 0 takes AuthActivitiesFragment
 * and AuthActivityData, 1 takes String and RestorePasswordState, anything else takes StoreFragment
 * and Pair. A mismatch throws ClassCastException.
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
                val repo = n.authActivitiesRepository
                val listener = AuthActivityLoadedListener(n)
                val command = GetAuthActivityCommand(id)
                repo.client.request(repo, command, AuthActivityCallback(listener, command))
                return Unit
            }
            1 -> {
                val s = arg as String
                val state = p1 as RestorePasswordState
                val builder = StringBuilder()
                // Keeps digits only, then the first four, so "12-34 5" gives "1234". Char.isDigit
                // also accepts non-ASCII Unicode digits.
                for (ch in s) {
                    if (ch.isDigit()) builder.append(ch)
                }
                // Any edit to the code clears both code error fields.
                return state.copy(
                    code = builder.toString().take(4),
                    codeError = null,
                    codeErrorText = null,
                )
            }
            else -> {
                val h = arg as StoreFragment
                // A null pair does nothing. A null second element throws at the !!.
                val u = p1 as Pair<*, *>?
                if (u != null) {
                    val g = h.adapter
                    val index = (u.first as Number).toInt()
                    val item = u.second!!
                    val v = g.items
                    // Replace the item at the given position
                    if (index >= 0 && index < v.size) {
                        v.removeAt(index)
                        v.add(index, item)
                        g.notifyItemChanged(index)
                    }
                }
                return Unit
            }
        }
    }
}
