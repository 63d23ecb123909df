/*
 * Wraps the login screen in the app theme with a fixed flavor and forwards the state and every
 * callback, unchanged, to LoginScreenContent. This function adds no logic of its own, so any
 * behavior change belongs in LoginScreenContent or in the callers that supply the callbacks.
 */
package app.auth.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.links.AppFlavorTelecom
import app.theme.AppThemes
import authorization2.AuthorizationUiState

@Composable
fun LoginScreen(
    state: AuthorizationUiState,
    onLoginChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onRememberChange: (Boolean) -> Unit,
    onLogin: () -> Unit,
    onRegistration: () -> Unit,
    onRestore: () -> Unit,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
    onHelp: () -> Unit,
    onSupport: () -> Unit,
    onShowLogin: () -> Unit,
    onShowInvitation: () -> Unit,
    onDialogDismiss: () -> Unit,
    onLoginErrorDismiss: () -> Unit,
    onScreenDrawn: (Boolean) -> Unit,
    onOfflineShown: () -> Unit,
    onDialogShown: () -> Unit,
    onLoginErrorShown: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The flavor is hard-coded rather than taken from state, so every login screen drawn through
    // this function uses the Mint flavor.
    val theme = AppFlavorTelecom.Mint
    AppThemes.ApplyAppTheme(flavor = theme) {
        // Only content composed inside ApplyAppTheme's lambda is themed by this call. Each
        // callback is passed under the same name, so adding a new event means adding a parameter
        // here and forwarding it.
        LoginScreenContent(
            state = state,
            onDialogDismiss = onDialogDismiss,
            onDialogShown = onDialogShown,
            onLoginErrorShown = onLoginErrorShown,
            onLoginErrorDismiss = onLoginErrorDismiss,
            onShowInvitation = onShowInvitation,
            onOfflineShown = onOfflineShown,
            onSupport = onSupport,
            onTerms = onTerms,
            onPrivacy = onPrivacy,
            onHelp = onHelp,
            onRegistration = onRegistration,
            onShowLogin = onShowLogin,
            onScreenDrawn = onScreenDrawn,
            onLoginChange = onLoginChange,
            onPasswordChange = onPasswordChange,
            onRememberChange = onRememberChange,
            onLogin = onLogin,
            onRestore = onRestore,
        )
    }
}
