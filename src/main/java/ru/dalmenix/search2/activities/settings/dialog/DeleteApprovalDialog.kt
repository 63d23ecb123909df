/*
 * Asks the user to confirm deleting their profile, inside the app theme. The close and refuse
 * actions only dismiss the dialog. The continue action first calls setResult with an empty bundle
 * and then dismisses. The result carries no values, so its arrival alone is the approval.
 */
package ru.dalmenix.search2.activities.settings.dialog

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import ru.dalmenix.search2.setResult

class DeleteApprovalDialog : ComposeTransparentDialogFragmentBridge() {
    @Composable
    override fun DrawDialog() {
        MainTheme {
            // The dialog's picture, title, message and labels all come from resources, and its
            // three actions are bound to this fragment.
            ModernDialogSurface(
                data = DialogDataVO.InfoDialogVO(
                    DialogVO(
                        pictureId = R.drawable.pic_dialog_delete,
                        title = getString(R.string.delete_profile_title),
                        message = getString(R.string.delete_profile_reason_present_text),
                        closeAction = ::dismiss,
                        extLabel = getString(R.string.delete_profile_refuse),
                        extAction = ::dismiss,
                        // Only "continue" gives the approval result; refusing just closes.
                        doneLabel = getString(R.string.delete_profile_continue),
                        doneAction = {
                            setResult(bundleOf())
                            dismiss()
                        }
                    )
                )
            )
        }
    }
}
