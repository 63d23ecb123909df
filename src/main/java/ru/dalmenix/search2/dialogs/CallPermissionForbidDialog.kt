/*
 * Shows a themed info dialog whose message is formatted with a name passed in through the fragment
 * arguments. Both the close and done buttons simply dismiss it. Build it through create, which
 * stores the name in the argument bundle that the lazy name property reads back.
 */
package ru.dalmenix.search2.dialogs

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

class CallPermissionForbidDialog : ComposeTransparentDialogFragmentBridge() {
    /**
     * Read on first use. requireArguments throws if no bundle was set, and a missing key gives an
     * empty name.
     */
    private val name: String by lazy { requireArguments().getString(NAME_ARG) ?: "" }

    @Composable
    override fun DrawDialog() {
        MainTheme {
            ModernDialogSurface(
                data = DialogDataVO.InfoDialogVO(
                    dialogData = DialogVO(
                        pictureId = R.drawable.pic_stop,
                        message = getString(R.string.call_permission_forbid_dialog_details_with_name_format, name),
                        closeAction = ::dismiss,
                        doneLabel = getString(R.string.base_close),
                        doneAction = ::dismiss
                    )
                )
            )
        }
    }

    companion object {
        private const val NAME_ARG = "NAME_ARG"
        fun create(name: String): CallPermissionForbidDialog{
            val fragment = CallPermissionForbidDialog()
            // The bundle is used instead of a constructor parameter because fragment arguments are
            // restored when the system recreates the fragment.
            fragment.arguments = bundleOf(NAME_ARG to name)
            return fragment
        }
    }
}
