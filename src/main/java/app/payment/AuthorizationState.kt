package app.payment

/**
 * Both fields have defaults, so PaymentStateHolder starts from AuthorizationState().
 */
data class AuthorizationState(
    val token: String = "",
    val loading: Boolean = false
) {
    // The token is printed in its OAuthToken wrapper form
    override fun toString(): String =
        "AuthorizationState(token=OAuthToken(value=$token), loading=$loading)"
}
