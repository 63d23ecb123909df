/*
 * Holds one login error: its screen view, error kind and id.
 */
package authorization

data class AuthorizationErrorOccurrence(
    val context: AuthorizationViewContext,
    val kind: ErrorType,
    val id: String,
)
