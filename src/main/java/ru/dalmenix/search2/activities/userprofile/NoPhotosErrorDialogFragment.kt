/*
 * Shows an info dialog that offers to add a photo, with optional text passed in through the
 * fragment arguments. Confirming posts a result bundle with EXTRA_ADD_PHOTO set to true and then
 * dismisses. The later and close actions only dismiss.
 */
package ru.dalmenix.search2.activities.userprofile

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search2.setResult

class NoPhotosErrorDialogFragment : InfoDialogFragment() {

    companion object {
        /**
         * Key under which the result bundle carries true when the user confirms.
         */
        const val EXTRA_ADD_PHOTO = "extra.ADD_PHOTO"

        /**
         * With the empty default text the dialog shows no message, because blank text is turned
         * into null below.
         */
        fun newInstance(dialogText: String = "") = NoPhotosErrorDialogFragment().apply {
            arguments = bundleOf("ARG_TEXT" to dialogText)
        }
    }

    /**
     * Read on first use. requireArguments throws if no arguments were set, and a missing key gives
     * an empty string.
     */
    private val dialogText: String by lazy {
        requireArguments().getString("ARG_TEXT", "")
    }


    @Composable
    override fun DrawDialog() {
        MainTheme {
            ModernDialogSurface(data = DialogDataVO.InfoDialogVO(
                DialogVO(
                    title = getString(R.string.user_profile_heart_hint_title),
                    message = dialogText.ifBlank { null },
                    pictureId = R.drawable.pic_dialog_photographer,
                    extAction = ::dismiss,
                    extLabel = getString(R.string.base_later),
                    doneAction = {
                        setResult(bundleOf(EXTRA_ADD_PHOTO to true))
                        dismiss()
                    },
                    doneLabel = getString(R.string.user_profile_heart_add_photo),
                    closeAction = ::dismiss
                )
            ))
        }
    }
}
