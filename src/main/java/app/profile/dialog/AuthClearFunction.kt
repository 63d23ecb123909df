/*
 * Kind 0 opens the fragment's network security dialog and needs a null argument. Any other kind
 * copies a RestorePasswordState, stopping loading, showing the help dialog and storing arg as the
 * new password.
 */
package app.profile.dialog

import restore.RestorePasswordState

class AuthClearFunction(
    val kind: Int,
    val arg: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val k = arg as AuthActivitiesFragment
                p1 as Void?
                k.showNetworkSecurityDialog()
                return Unit
            }
            else -> {
                val s = arg as String
                val state = p1 as RestorePasswordState
                return state.copy(loading = false, showHelpDialog = true, newPassword = s)
            }
        }
    }
}
