/*
 * Shows the superlike-limit info dialog with `dismissable` set to false, handing every exit to the
 * caller's onDismiss callback.
 */
package app.superlike

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog3.DialogContent
import dialog.DialogData2
import dialog.DialogVariant
import mint.dating.R

/**
 * Диалог исчерпания лимита суперлайков.
 */
@Composable
fun showLimitDialog(onDismiss: () -> Unit) {
    // onDismiss is passed as both closeAction and extAction, so the close action and the extra
    // action end in the same caller callback; doneEnabled is false.
    DialogContent(
        data = DialogVariant.InfoDialog(
            dialogData = DialogData2(
                title = stringResource(R.string.fenbefen_superlike_limit_title),
                message = stringResource(R.string.fenbefen_superlike_exhausted_text),
                pictureId = R.drawable.pic_spread_arms,
                closeAction = onDismiss,
                doneEnabled = false,
                doneLabel = stringResource(R.string.base_i_saw),
                extAction = onDismiss,
            )
        ),
        dismissable = false,
    )
}
