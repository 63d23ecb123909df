package ru.dalmenix.search2.activities.settings.dialog

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import ru.dalmenix.search.R_2 as R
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
            ModernDialogSurface(
                data = DialogDataVO.InfoDialogVO(
                    DialogVO(
                        iconId = R.drawable.pic_dialog_delete,
                        title = getString(R.string.delete_profile_title),
                        text = getString(R.string.delete_profile_reason_present_text),
                        btnText = getString(R.string.delete_profile_refuse),
                        onBtnClick = ::dismiss,
                        secondBtnText = getString(R.string.delete_profile_continue),
                        onSecondBtnClick = ::dismiss,
                        onDismiss = {
                            setResult(bundleOf())
                            dismiss()
                        }
                    )
                )
            )
        }
    }
}
