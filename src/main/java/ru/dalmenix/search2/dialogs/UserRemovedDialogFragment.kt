/*
 * Shows a themed information dialog about a removed profile and reacts to the outcome of the
 * action it offers. The dialog content is built in DrawDialog, and its one non-dismiss button
 * calls removeProfile on a fragment-scoped view model. onCreate subscribes to that view model's
 * error and success events. An error opens an error screen and leaves the dialog open, while
 * success shows a notice and closes it.
 */
package ru.dalmenix.search2.dialogs

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.dialog.RemoveProfileViewModel
import ru.dalmenix.search.R
import ru.dalmenix.search2.ProductUtils
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search.services.TransitionManager

class UserRemovedDialogFragment : ComposeTransparentDialogFragmentBridge() {

    private val mTransition by ServiceDelegate(TransitionManager::class.java)

    /**
     * Created on first access and scoped to this fragment, so the composable and the observers
     * share one instance.
     */
    private val mViewModel by lazy { ViewModelProvider(this)[RemoveProfileViewModel::class.java] }

    @Composable
    override fun DrawDialog() {
        MainTheme {
            // The picture depends only on the ProductUtils.isMint() check; all texts stay the
            // same.
            val iconRes = if (ProductUtils.isMint()) {
                R.drawable.pic_dialog_delete
            } else {
                R.drawable.pic_dialog_delete_block
            }

            // Close and done both only dismiss; the ext button is the only path to the view model.
            ModernDialogSurface(
                data = DialogDataVO.InfoDialogVO(
                    dialogData = DialogVO(
                        title = getString(R.string.profile_removed_restore_title),
                        message = getString(R.string.profile_removed_restore_text),
                        pictureId = iconRes,
                        closeAction = ::dismiss,
                        extLabel = getString(R.string.profile_removed_layout_cancel_button),
                        extAction = mViewModel::removeProfile,
                        doneLabel = getString(R.string.base_later),
                        doneAction = ::dismiss,
                    ),
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are bound to this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        mViewModel.errorEvent.observe(this) {
            mTransition.openTaborError(this, it)
        }
        mViewModel.successEvent.observe(this) {
            mTransition.openMessageNotify(this, R.string.delete_profile_profile_restored)
            dismiss()
        }
    }

}
