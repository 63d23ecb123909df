/*
 * Composes the top-level login screen. It wraps everything in the app theme and measures the
 * available space with BoxWithConstraints. It hands the state and every callback except
 * onScreenDrawn to LoginScreenContent, and attaches onScreenDrawn to the outer box through the
 * onDrawn modifier.
 */
package app.auth

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.links.AppFlavorTelecom
import app.theme.AppThemes
import authorization.onDrawn
import auth.ui.AuthorizationUiState

/**
 * Holds no state of its own, so each user action and each shown or drawn event is reported upward
 * through these lambdas.
 */
@Composable
fun LoginScreen(
    state: AuthorizationUiState,
    onLoginChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onRememberChange: (Boolean) -> Unit,
    onLogin: () -> Unit,
    onSubmit: () -> Unit,
    onRegistration: () -> Unit,
    onRestore: () -> Unit,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
    onHelp: () -> Unit,
    onDialogDismiss: () -> Unit,
    onLoginErrorDismiss: () -> Unit,
    onScreenDrawn: () -> Unit,
    onOfflineShown: () -> Unit,
    onDialogShown: () -> Unit,
    onLoginErrorShown: () -> Unit,
) {
    // The flavor is fixed here: the Mint theme, dark when it follows a dark system setting.
    val appName = AppFlavorTelecom.Mint

    // Dark mode needs both conditions, so a flavor that does not follow the system theme stays
    // light even when the system is dark.
    AppThemes.ApplyAppTheme(isDark = appName.followsSystemTheme() && isSystemInDarkTheme()) {
        // invoke(this) passes the constraints scope explicitly, and the content reads its maximum
        // width to pick compact mode.
        BoxWithConstraints(
            modifier = Modifier.onDrawn(onScreenDrawn),
            content = {
                LoginScreenContent(
                    state,
                    onDialogDismiss,
                    onLoginErrorDismiss,
                    onDialogShown,
                    onLoginErrorShown,
                    onTerms,
                    onPrivacy,
                    onHelp,
                    onLoginChange,
                    onPasswordChange,
                    onRememberChange,
                    onLogin,
                    onSubmit,
                    onRegistration,
                    onRestore,
                    onOfflineShown,
                ).invoke(this)
            },
        )
    }
}
