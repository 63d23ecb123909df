/*
 * Shows a Compose prompt inviting the user to become an author, with a later button and a positive
 * button. DrawDialog collects strings, an icon chosen by ProductUtils.isMint and three callbacks
 * into a DialogVO, which ModernDialogSurface renders. Only the positive button records a result,
 * and unpackNeedCreatePost reads it back. The later button and the close action just dismiss.
 */
package ru.dalmenix.search2.activities.feeds.create.dialogs

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import ru.dalmenix.search2.ProductUtils
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import ru.dalmenix.search2.setResult

/**
 *      Prompt to become an author
 */
class NewAuthorDialog : ComposeTransparentDialogFragmentBridge() {
    companion object {
        /**
         * This is the same key string as in AuthorRulesDialog, so either class's
         * unpackNeedCreatePost reads a result bundle from the other.
         */
        private const val EXTRA_OPEN_CREATE_POST = "extra.OPEN_CREATE_POST"

        fun unpackNeedCreatePost(data: Bundle): Boolean = data.getBoolean(EXTRA_OPEN_CREATE_POST, false)
    }

    @Composable
    override fun DrawDialog() {
        MainTheme {
            val icon = if (ProductUtils.isMint()) R.drawable.pic_dialog_author else R.drawable.pic_dialog_rules

            val title = getString(R.string.become_author_title)
            val message = getString(R.string.become_author_text)

            val onDismiss: () -> Unit = remember(this) { this::dismiss }

            val negativeButton = getString(R.string.base_later)

            // The later button and the dismiss action behave the same: both close without setting
            // a result, so unpackNeedCreatePost stays false.
            val onCancelClick: () -> Unit = remember(this) { this::dismiss }

            val buttonText = getString(R.string.create_post_rules_become_author)

            val onPositiveClick: () -> Unit = remember(this) {
                {
                    // The flag is stored before dismiss, so the result is already set when the
                    // dialog closes.
                    setResult(bundleOf(EXTRA_OPEN_CREATE_POST to true))
                    dismiss()
                }
            }

            val vo = DialogVO(
                title = title,
                message = message,
                icon = icon,
                negativeButton = negativeButton,
                onNegativeClick = onCancelClick,
                positiveButton = buttonText,
                onPositiveClick = onPositiveClick,
                onDismissClick = onDismiss,
            )

            ModernDialogSurface(
                data = DialogDataVO.InfoDialogVO(vo)
            )
        }
    }
}
