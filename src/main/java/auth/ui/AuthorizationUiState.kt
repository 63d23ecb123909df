/*
 * Authorization screen state: credentials, remember flag, loading and network flags, counts with a
 * nullable online count, and an optional dialog.
 */
package auth.ui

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
    val isLoginErrorVisible: Boolean
)
