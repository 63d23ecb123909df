/*
 * Immutable snapshot of the authorization screen: entered credentials, loading and network status,
 * user counts, an optional dialog and visibility flags.
 */
package authorization2

import dialog.DialogVariant

data class AuthorizationUiState(
    val login: String,
    val password: String,
    val rememberLogin: Boolean,

    val isLoading: Boolean,
    val isNetworkAvailable: Boolean,
    val totalCount: Int,
    val onlineCount: Int?,

    val dialogData: DialogVariant?,

    val isLoginErrorVisible: Boolean,
    val isInvitationVisible: Boolean,
    val canReturnToInvitation: Boolean,
)
