/*
 * Returns a value chosen by kind from a single target. Kind 0 snapshots a list's first visible
 * index, offset and scrolling flag as a Triple, which ScrollVisibilityCoroutine consumes. Kinds 1
 * to 3 run a side effect (a plain callback, opening a fragment, or opening restore-password
 * navigation) and yield Unit. Any other kind calls nq0.a.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import ru.dalmenix.search2.activities.registration2.RegistrationActivity2
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment2
import yads.nq0

class SwitchSupplier(
    private val kind: Int,
    private val target: Any
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val listState = target as LazyListState
                // Because all three list fields are read here, snapshotFlow emits again when any
                // one of them changes.
                Triple(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset,
                    listState.isScrollInProgress)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit)()
            }
            2 -> {
                val registrationActivity2 = target as RegistrationActivity2
                registrationActivity2.transitionManager.openFragment(registrationActivity2)
                Unit
            }
            3 -> {
                val restorePasswordFragment2 =
                    target as RestorePasswordFragment2
                val navigator = restorePasswordFragment2.navigator
                val requireActivity = restorePasswordFragment2.requireActivity()
                navigator.openRestorePassword(requireActivity, null)
                Unit
            }
            else -> nq0.a(target as nq0)
        }
    }
}
