/*
 * Shows a themed info dialog asking the user to add photos, with the message picked by the Type
 * stored in its arguments. The done button opens photo uploading and the extra button opens the
 * VIP purchase screen; each then dismisses the dialog. Build it with newInstance so the type is
 * set.
 */
package ru.dalmenix.search2.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf

import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search.services.TransitionManager

class AddPhotoDialogFragment : ComposeTransparentDialogFragmentBridge() {

    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Read lazily because arguments are only attached after construction; requireArguments throws
     * if no bundle was set, and a missing or non-Type value gives null, in which case DrawDialog
     * shows nothing.
     */
    private val dialogType by lazy {
        requireArguments().getSerializable(ARG_TYPE) as? Type
    }

    @Composable
    override fun DrawDialog() {
        MainTheme {
            dialogType?.let { type ->
                val pic = R.drawable.pic_dialog_photographer
                val title = getString(R.string.photo_add_dialog_title)
                // The when covers all three Type values, so adding a value means adding its
                // message here.
                val message = when (type) {
                    Type.VOTE -> stringResource(R.string.photo_add_dialog_vote_message)
                    Type.PHOTO -> stringResource(R.string.photo_add_dialog_photo_message)
                    Type.ALBUM -> stringResource(R.string.photo_add_dialog_album_message)
                }
                val doneText = stringResource(R.string.photo_add_dialog_done_label)
                val buyText = stringResource(R.string.base_buy_vip)

                val vo = DialogVO(
                    title = title,
                    message = message,
                    closeAction = ::dismiss,
                    doneAction = {
                        transitionManager.openUploadingPhotos(requireActivity(), 0L)
                        dismiss()
                    },
                    extAction = {
                        transitionManager.openVip(requireActivity(), false)
                        dismiss()
                    },
                    doneLabel = doneText,
                    extLabel = buyText,
                    pictureId = pic
                )
                ModernDialogSurface(data = DialogDataVO.InfoDialogVO(vo))
            }
        }
    }

    enum class Type {
        PHOTO, ALBUM, VOTE
    }

    companion object {

        const val ARG_TYPE = "ARG_TYPE"

        /**
         * The enum goes into the bundle as a Serializable, which is how dialogType reads it back.
         */
        fun newInstance(dialogType: Type) = AddPhotoDialogFragment().apply {
            arguments = bundleOf(
                ARG_TYPE to dialogType
            )
        }

    }

}
