/*
 * Holds the login form's state and callbacks and composes them into a caller's column. The invoke
 * call needs the caller's ColumnScope. It places the form in a full-size box aligned top centre,
 * then a weighted spacer, then TermsFooter with the terms, privacy and help callbacks.
 */
package app.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import auth.ui.AuthorizationUiState

/**
 * LoginScreenContent passes these arguments by position, so this parameter order must stay in step
 * with that call.
 */
class AuthLayoutContent(
    val onTerms: () -> Unit,
    val onPrivacy: () -> Unit,
    val onHelp: () -> Unit,
    val state: AuthorizationUiState,
    val isCompact: Boolean,
    val onLoginChange: (String) -> Unit,
    val onPasswordChange: (String) -> Unit,
    val onRememberChange: (Boolean) -> Unit,
    val onLogin: () -> Unit,
    val onSubmit: () -> Unit,
    val onRegistration: () -> Unit,
    val onRestore: () -> Unit,
) {
    /**
     * Takes the scope as a parameter rather than as a receiver, so the weight modifier below has
     * to be built through with(scope).
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The form; the compact layout uses its tighter spacing.
            AuthorizationLoginScreen.content(
                state,
                isCompact,
                onLoginChange,
                onPasswordChange,
                onRememberChange,
                onLogin,
                onSubmit,
                onRegistration,
                onRestore,
            )
        }

        // Pushes the footer to the bottom of the column
        Spacer(with(scope) { Modifier.weight(1f, fill = true) })
        TermsFooter(onTerms, onPrivacy, onHelp)
    }
}
