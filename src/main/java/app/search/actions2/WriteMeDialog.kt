/*
 * Shows an info dialog with a title, a description and a picture, with dismissable set to false;
 * its close and done actions both call the same onDismiss.
 */
package app.search.actions2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dialog.DialogData2
import dialog.DialogVariant
import app.dialog3.DialogContent
import mint.dating.R

@Composable
fun show(onDismiss: () -> Unit) {
    // Both actions receive onDismiss, so the caller cannot tell whether the user closed the dialog
    // or acknowledged it.
    DialogContent(
        data = DialogVariant.InfoDialog(
            dialogData = DialogData2(
                title = stringResource(R.string.services_write_me_title),
                message = stringResource(R.string.service_write_me_description),
                pictureId = R.drawable.pic_service_write_me,
                closeAction = onDismiss,
                doneLabel = stringResource(R.string.base_i_saw),
                doneAction = onDismiss,
            ),
        ),
        dismissable = false,
    )
}
