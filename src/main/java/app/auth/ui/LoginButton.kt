package app.auth.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import mint.dating.R

/**
 * "Login" button at the bottom of the authorization form.
 */
@Composable
fun LoginButton(
    isEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The enabled state and the click handler are passed through to AuthButton unchanged.
    AuthButton(
        stringResource(R.string.activity_authorization_2_login_button),
        isEnabled,
        onClick,
        modifier,
    )
}
