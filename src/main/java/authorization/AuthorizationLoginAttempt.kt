/*
 * Pairs a login attempt's screen view with its remember-me choice.
 */
package authorization

data class AuthorizationLoginAttempt(
    val context: AuthorizationViewContext,
    val rememberMeEnabled: Boolean,
)
