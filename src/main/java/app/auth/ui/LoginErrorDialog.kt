package app.auth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dialog3.WinDialog
import authorization.onDrawn
import dialog.DialogData2
import mint.dating.R

/**
 * The wrong login or password message (server errors 102-104) over the login form. Its button, a
 * back press and an outside tap all dismiss it; [onShown] reports it once it has been drawn.
 */
@Composable
fun LoginErrorDialog(onDismiss: () -> Unit, onShown: () -> Unit) {
    val data = DialogData2(
        message = stringResource(R.string.activity_authorization_2_login_error),
        closeLabel = stringResource(R.string.ok),
        closeAction = onDismiss,
    )
    WinDialog(data) {
        Box(Modifier.onDrawn(onShown)) {}
    }
}
