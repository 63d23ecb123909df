/*
 * Names one screen view by variant and id; analytics accepts variants "old" or "new".
 */
package authorization

data class AuthorizationViewContext(
    val variant: String,
    val viewId: String,
)
