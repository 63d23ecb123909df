/*
 * Builds an info dialog from string resources and renders it with ModernDialogSurface inside
 * MainTheme. The continue button reports a result before closing. Cancel and outside dismissal
 * only close the dialog.
 */
package ru.dalmenix.search2.activities.tests.question

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import ru.dalmenix.search2.setResult

class RepeatTestQuestionDialog : ComposeTransparentDialogFragmentBridge() {
    @Composable
    override fun DrawDialog() {
        MainTheme {
            val data = DialogDataVO.InfoDialogVO(
                DialogVO(
                    title = getString(R.string.test_question_repeat_question_title),
                    description = getString(R.string.test_question_repeat_question_text),
                    onDismiss = ::dismiss,
                    cancelText = getString(R.string.test_question_repeat_question_cancel),
                    confirmText = getString(R.string.test_question_repeat_question_continue),
                    onCancel = ::dismiss,
                    onConfirm = {
                        setResult(bundleOf())
                        dismiss()
                    },
                )
            )
            ModernDialogSurface(
                data = data,
            )
        }
    }
}
