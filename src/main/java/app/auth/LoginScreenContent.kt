/*
 * Lays out the login screen inside the measured box. A dialog host is driven by the state's dialog
 * and login-error fields. A safe-drawing-padded box holds the layout and a bottom overlay. The
 * width read from the constraints scope decides compact mode, which goes to both AuthLayout and
 * the form. State flows down read-only, and every event goes back through the constructor's
 * lambdas.
 */
package app.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.listeners2.ConnectionLost
import app.photo.LoadingIndicator
import app.auth.ui.AuthDialogHost
import authorization.onDrawn
import auth.ui.AuthorizationUiState

// Content of the login screen's BoxWithConstraints
class LoginScreenContent(
    val state: AuthorizationUiState,
    val onDialogDismiss: () -> Unit,
    val onLoginErrorDismiss: () -> Unit,
    val onDialogShown: () -> Unit,
    val onLoginErrorShown: () -> Unit,
    val onTerms: () -> Unit,
    val onPrivacy: () -> Unit,
    val onHelp: () -> Unit,
    val onLoginChange: (String) -> Unit,
    val onPasswordChange: (String) -> Unit,
    val onRememberChange: (Boolean) -> Unit,
    val onLogin: () -> Unit,
    val onSubmit: () -> Unit,
    val onRegistration: () -> Unit,
    val onRestore: () -> Unit,
    val onOfflineShown: () -> Unit,
) {
    /**
     * The BoxWithConstraints content, with the scope as the parameter rather than as a receiver.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Compact only below 640 dp of width. A 600 dp window gives true, a 700 dp window gives
        // false, and exactly 640 dp is not compact.
        val isCompact = scope.maxWidth < 640.dp

        // Composed before the padded box and outside it, so the dialog host is not placed inside
        // the safeDrawingPadding inset.
        AuthDialogHost(
            state.dialogData,
            state.isLoginErrorVisible,
            onDialogDismiss,
            onLoginErrorDismiss,
            onDialogShown,
            onLoginErrorShown,
        )

        Box(modifier = Modifier.fillMaxSize().safeDrawingPadding()) {
            // The state's onlineCount and totalCount fill AuthLayout's value and flags slots, and
            // the value slot accepts null.
            AuthLayout(
                state.onlineCount,
                state.totalCount,
                isCompact,
                content = {
                    AuthLayoutContent(
                        onTerms,
                        onPrivacy,
                        onHelp,
                        state,
                        isCompact,
                        onLoginChange,
                        onPasswordChange,
                        onRememberChange,
                        onLogin,
                        onSubmit,
                        onRegistration,
                        onRestore,
                    ).invoke(this)
                },
            )

            // Overlay for the loading indicator and the offline banner
            Box(
                modifier = Modifier.fillMaxSize().align(Alignment.BottomCenter),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // The indicator appears only while loading. It shares the bottom-centred overlay
                // with the offline banner, which is composed after it.
                if (state.isLoading) {
                    LoadingIndicator()
                }
                // Always composed. Visibility is driven by the network flag passed in.
                ConnectionLost(!state.isNetworkAvailable, Modifier.onDrawn(onOfflineShown))
            }
        }
    }
}
