/*
 * Shows a Compose info dialog whose icon, button label and message come from the type and text
 * that newInstance stores in the fragment arguments. DrawDialog reads both lazily and builds a
 * DialogVO. For CLICK_TO_SUPPORT it rewrites the message as HTML with a link that opens the
 * moderator contact screen. Both the dismiss request and the action button close the fragment.
 */
package ru.dalmenix.search2.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.utils.getAnnotatedStringFromHtml
import ru.dalmenix.search2.getLocalErrorMessage
import ru.dalmenix.search.services.TransitionManager

open class AlertDialogFragment : ComposeTransparentDialogFragmentBridge() {

    enum class Type {
        STOP_CLOSE,
        WARN_I_SAW,
        CLICK_TO_SUPPORT
    }

    /**
     * Null when the argument is missing or is not a Type; a null type gets the stop icon and the
     * close label.
     */
    private val dialogType: Type? by lazy {
        requireArguments().getSerializable(ARG_TYPE) as? Type
    }

    private val dialogText: String by lazy {
        // Empty string when no text argument was stored.
        requireArguments().getString(ARG_TEXT, "")
    }

    protected val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    @Composable
    override fun DrawDialog() {
        MainTheme {
            // Only WARN_I_SAW gets the attention icon and the "i saw" label; STOP_CLOSE,
            // CLICK_TO_SUPPORT and a null type all get the stop icon and the close label.
            val icon = if (dialogType == Type.WARN_I_SAW) {
                R.drawable.pic_attention
            } else {
                R.drawable.pic_stop
            }
            // Keyed on the text, so the lookup runs again only when the text changes and not on
            // every recomposition.
            val message = remember(dialogText) {
                requireContext().getLocalErrorMessage(dialogText)
            }
            val handleDismiss = remember(this) { this::dismiss }
            // Declared var so the CLICK_TO_SUPPORT branch can swap in a copy that has the parsed
            // message and the link handler.
            var model = DialogVO(
                message = message,
                topIcon = icon,
                actionText = getString(
                    if (dialogType == Type.WARN_I_SAW) {
                        R.string.base_i_saw
                    } else {
                        R.string.base_close
                    }
                ),
                onDismissRequest = remember(this) { this::dismiss },
                onActionClicked = handleDismiss
            )
            if (dialogType == Type.CLICK_TO_SUPPORT) {
                // A null message leaves the model unchanged, so no link handler is attached.
                model.message?.toString()?.let { text ->
                    model = model.copy(
                        message = text.getAnnotatedStringFromHtml(
                            fontWeightNormal = FontWeight.W400,
                        ),
                        onLinkClicked = remember(this) {
                            {
                                transitionManager.openWriteToModerator(requireActivity())
                            }
                        }
                    )
                }
            }
            ModernDialogSurface(
                dialogData = DialogDataVO.InfoDialogVO(model),
                autoDismiss = true
            )
        }
    }

    companion object {

        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_TEXT = "ARG_TEXT"

        fun newInstance(
            dialogType: Type = Type.STOP_CLOSE,
            dialogText: String = ""
        ): AlertDialogFragment = AlertDialogFragment().apply {
            // The enum goes in as a Serializable, which matches the getSerializable read in
            // dialogType.
            arguments = bundleOf(
                ARG_TYPE to dialogType,
                ARG_TEXT to dialogText
            )
        }
    }
}
