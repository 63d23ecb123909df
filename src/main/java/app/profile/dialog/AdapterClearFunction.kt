/*
 * Packs two unrelated actions into one Function1, chosen by kind. Kind 0 empties the list adapter
 * of an AuthActivitiesFragment. Any other kind returns a copy of a RestorePasswordState that holds
 * the sent code's target with both target errors cleared. If arg or p1 does not match the branch,
 * a ClassCastException is thrown.
 */
package app.profile.dialog

import restore.RestorePasswordState
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordFragment

class AdapterClearFunction(
    val kind: Int,
    val arg: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val k = arg as AuthActivitiesFragment
                // This cast succeeds only for null, so kind 0 must be invoked without a value.
                p1 as Void?
                val e = k.mAdapter
                e.items.clear()
                // A full refresh is used because every row was removed at once.
                e.notifyDataSetChanged()
                return Unit
            }
            else -> {
                val c = arg as RestorePasswordFragment.CodeSent
                val state = p1 as RestorePasswordState
                return state.copy(
                    codeTarget = c.target,
                    codeTargetError = null,
                    codeTargetErrorText = null,
                )
            }
        }
    }
}
