/*
 * Wraps resetting an authorization form as a no-argument callback.
 */
package authorization3

import auth.AuthorizationForm

internal class AuthorizationRetryAction(@JvmField private val receiver: AuthorizationForm) : () -> Unit {

    override fun invoke() {
        receiver.resetForm()
    }
}
