/*
 * Three branches are chosen by kind. Kind 0 replaces one row of an AuthActivitiesFragment adapter,
 * using a pair of position and item. Kind 1 cleans typed input into a confirmation code of at most
 * four digits and stores it in a RestorePasswordState. Any other kind stops loading on a FormState
 * and records arg as its email error. In each branch, arg and p1 must have the types that branch
 * casts to.
 */
package app.profile.dialog

import app.billing.cards.FormState
import restore.RestorePasswordState
import ru.dalmenix.search2.client.api.TaborError

class RestorePasswordFunction(
    val kind: Int,
    val arg: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val k = arg as AuthActivitiesFragment
                val pair = p1 as Pair<*, *>?
                if (pair != null) {
                    val e = k.mAdapter
                    // The position may arrive as any Number and is narrowed to Int.
                    val index = (pair.first as Number).toInt()
                    // A null item throws NullPointerException.
                    val item = pair.second!!
                    val t = e.items
                    // Replace the item at the given position
                    if (index >= 0 && index < t.size) {
                        // An out-of-range position is ignored. Removing and then inserting at the
                        // same index keeps the size unchanged, so only that row is redrawn.
                        t.removeAt(index)
                        t.add(index, item)
                        e.notifyItemChanged(index)
                    }
                }
                return Unit
            }
            1 -> {
                val s = arg as String
                var state = p1 as RestorePasswordState
                val builder = StringBuilder()
                for (ch in s) {
                    if (ch.isDigit()) builder.append(ch)
                }
                // Non-digits are dropped before the cut, so "12-3a45" becomes "12345" and then
                // "1234".
                val s1 = builder.toString().take(4)
                // When the cleaned code equals the stored one, the state is returned unchanged and
                // any existing error stays.
                if (s1 != state.confirmationCode) {
                    val z = state.confirmationCodeError
                    // The error is kept only while attempts are locked
                    state = state.copy(
                        confirmationCode = s1,
                        confirmationCodeError = if (state.codeAttemptsLocked) z else null,
                    )
                }
                return state
            }
            else -> {
                val e = arg as TaborError
                return (p1 as FormState).copy(loading = false, emailError = e)
            }
        }
    }
}
