package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppThemes
import mint.dating.R
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO

/**
 * The new-version dialog in the app theme: the version in the title, what is new as the message,
 * the update picture, an update button that runs onUpdateClick and a close that runs onDismiss.
 */
@Composable
fun UpdateDialog(
    version: String,
    whatsNew: String,
    onUpdateClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    AppThemes.ApplyAppTheme {
        ModernDialogSurface(
            data = DialogDataVO.InfoDialogVO(
                dialogData = DialogVO(
                    title = stringResource(R.string.update_required_title, version),
                    message = whatsNew,
                    pictureId = R.drawable.ill_update,
                    closeAction = onDismiss,
                    doneLabel = stringResource(R.string.new_version_dialog_update_button),
                    doneAction = onUpdateClick,
                ),
            )
        )
    }
}
