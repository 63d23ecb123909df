package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mint.dating.R
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO

/**
 * The removed-profile dialog of [RemoveProfileDialog]: the restore offer, whose extra button
 * cancels the removal (onUnremove) and whose "later" button and close button dismiss.
 */
@Composable
fun SaveCardContinuation(
    onDismiss: () -> Unit,
    onUnremove: () -> Unit,
) {
    ModernDialogSurface(
        data = DialogDataVO.InfoDialogVO(
            dialogData = DialogVO(
                title = stringResource(R.string.profile_removed_restore_title),
                message = stringResource(R.string.profile_removed_restore_text),
                pictureId = R.drawable.pic_dialog_delete,
                closeAction = onDismiss,
                extLabel = stringResource(R.string.profile_removed_layout_cancel_button),
                extAction = onUnremove,
                doneLabel = stringResource(R.string.base_later),
                doneAction = onDismiss,
            ),
        )
    )
}
