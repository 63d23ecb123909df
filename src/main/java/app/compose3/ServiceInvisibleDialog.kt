/*
 * Shows an info dialog whose title, message, picture and done label all come from resources.
 * Closing the dialog and pressing done both call the same onDismiss, so the caller cannot tell
 * them apart and handles either one as a plain dismissal.
 */
package app.compose3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog3.DialogContent
import dialog.DialogData2
import dialog.DialogVariant
import mint.dating.R

@Composable
fun showServiceInvisibleDialog(onDismiss: () -> Unit) {
    DialogContent(
        variant = DialogVariant.InfoDialog(
            data = DialogData2(
                title = stringResource(R.string.services_invisible_title),
                message = stringResource(R.string.service_invisible_info_dialog_message),
                pictureId = R.drawable.pic_service_invisible,
                closeAction = onDismiss,
                doneEnabled = false,
                doneLabel = stringResource(R.string.base_i_saw),
                doneAction = onDismiss
            )
        ),
        false
    )
}
