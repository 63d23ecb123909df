package ru.dalmenix.search2.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import account.TransitionManager
import app.links.ServiceDelegate
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.utils.getAnnotatedStringFromHtml
import ru.dalmenix.search2.getLocalErrorMessage
import ru.dalmenix.search2.presentation.ui.DialogVO

/**
 * One message, with an optional title, a picture and a single button. The type picks the picture
 * (none for WARN_I_SAW_NO_IMAGE) and the button label; with CLICK_TO_SUPPORT the message is HTML
 * whose links open the chat with the moderator. Type, title and text live in the arguments, so
 * they survive recreation.
 */
open class AlertDialogs : ComposeTransparentDialogFragmentBridge() {

    enum class Type {
        STOP_CLOSE,
        WARN_I_SAW,
        WARN_I_SAW_NO_IMAGE,
        CLICK_TO_SUPPORT
    }

    /** The types under the names that the complaint and support callers use. */
    object ComplaintType {
        @JvmField val STOP_CLOSE = Type.STOP_CLOSE
        @JvmField val WARN_I_SAW = Type.WARN_I_SAW
        @JvmField val CLICK_TO_SUPPORT = Type.CLICK_TO_SUPPORT
    }

    private val dialogType: Type by lazy {
        requireArguments().getSerializable(ARG_TYPE) as? Type ?: Type.STOP_CLOSE
    }
    private val dialogTitle: String by lazy { requireArguments().getString(ARG_TITLE, "") }
    private val dialogText: String by lazy { requireArguments().getString(ARG_TEXT, "") }

    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    @Composable
    override fun DrawDialog() {
        MainTheme {
            val type = dialogType
            val message = remember(dialogText) { requireContext().getLocalErrorMessage(dialogText) }
            val close = remember(this) { this::dismiss }
            var model = DialogVO(
                title = dialogTitle.takeIf { it.isNotBlank() },
                message = message,
                pictureId = when (type) {
                    Type.WARN_I_SAW, Type.CLICK_TO_SUPPORT -> R.drawable.pic_attention
                    Type.WARN_I_SAW_NO_IMAGE -> null
                    Type.STOP_CLOSE -> R.drawable.pic_stop
                },
                closeAction = close,
                doneLabel = getString(if (type == Type.STOP_CLOSE) R.string.base_close else R.string.base_i_saw),
                doneAction = close,
            )
            if (type == Type.CLICK_TO_SUPPORT && message != null) {
                model = model.copy(
                    message = message.getAnnotatedStringFromHtml(fontWeight = FontWeight.W500),
                    messageAction = remember(this) {
                        { _: String -> transitionManager.openModeratorChat(requireActivity()) }
                    }
                )
            }
            ModernDialogSurface(data = DialogDataVO.InfoDialogVO(model))
        }
    }

    /** Builds the dialogs for callers that hold the factory as an object. */
    object DialogsFactoryHolder {
        fun create(type: Type = Type.STOP_CLOSE, text: String = ""): AlertDialogs =
            newInstance(type, text = text)
    }

    companion object {
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_TEXT = "ARG_TEXT"

        /** The same factory, for callers that reach it under this name. */
        @JvmField
        val dialogBuilder = Companion

        fun newInstance(type: Type = Type.STOP_CLOSE, title: String? = null, text: String = ""): AlertDialogs =
            AlertDialogs().apply {
                arguments = bundleOf(ARG_TYPE to type, ARG_TITLE to title, ARG_TEXT to text)
            }

        fun create(type: Type = Type.STOP_CLOSE, message: String = ""): AlertDialogs =
            newInstance(type, text = message)

        /** A stop dialog with the given title (none when null) and text. */
        fun showError(title: String?, text: String): AlertDialogs =
            newInstance(Type.STOP_CLOSE, title, text)
    }
}
