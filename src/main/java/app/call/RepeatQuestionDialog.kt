/*
 * Shows a themed confirmation dialog for repeating a test. Confirming delivers an empty result
 * Bundle to the parent under the request key set when the dialog was shown, then dismisses it.
 * Closing, or pressing the cancel label, only dismisses, so no result reaches the listener and no
 * repeat request is sent.
 */
package app.call

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog.BaseTransparentDialogFragment
import app.dialog3.FlatDialog
import app.links.deliverResultToParent
import app.theme.AppThemes
import dialog.DialogData2
import dialog.DialogVariant
import mint.dating.R

/**
 * Extends a transparent dialog base and draws its content through Compose in drawContent.
 */
class RepeatQuestionDialog : BaseTransparentDialogFragment() {
    @Composable
    override fun drawContent() {
        AppThemes.ApplyAppTheme {
            FlatDialog(
                DialogVariant.InfoDialog(
                    DialogData2(
                        title = stringResource(R.string.test_question_repeat_question_title),
                        message = stringResource(R.string.test_question_repeat_question_text),
                        closeAction = ::dismiss,
                        doneLabel = stringResource(R.string.test_question_repeat_question_continue),
                        // The result goes to the screen before the dialog is dismissed.
                        doneAction = {
                            deliverResultToParent(Bundle())
                            dismiss()
                        },
                        extLabel = stringResource(R.string.test_question_repeat_question_cancel),
                        extAction = ::dismiss,
                    )
                ),
                false
            )
        }
    }

    companion object {
        const val FLAG_NONE: Int = 0
    }
}
