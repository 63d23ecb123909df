/*
 * Wraps a navigator as a no-argument callback that resets its form.
 */
package app.authorization

import authorization.AuthorizationNavigator

class RetryFunction(
    val receiver: Any?
) : Function0<Unit> {

    override fun invoke(): Unit {
        (receiver as AuthorizationNavigator).resetForm()
    }
}
