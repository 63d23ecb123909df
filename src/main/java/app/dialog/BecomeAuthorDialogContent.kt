/*
 * Builds the become-author prompt as an info dialog whose strings are read from resources during
 * composition. The two callbacks pass straight through, so this code keeps no state and dismisses
 * nothing itself.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mint.dating.R
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO

/**
 * The "become an author" offer: the done button ("become an author") confirms, the close button
 * cancels.
 */
@Composable
fun BecomeAuthorDialogContent(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // InfoDialogVO wraps a DialogVO, and this call sets only its title, message, close and done
    // fields.
    ModernDialogSurface(
        data = DialogDataVO.InfoDialogVO(
            dialogData = DialogVO(
                title = stringResource(R.string.become_author_title),
                message = stringResource(R.string.become_author_text),
                closeAction = onCancel,
                doneLabel = stringResource(R.string.create_post_rules_become_author),
                doneAction = onConfirm,
            ),
        )
    )
}
