/*
 * Shows a Compose info dialog with the author rules and reports the user's choice back through a
 * result bundle. DrawDialog builds the texts, icon and three callbacks, packs them into a DialogVO
 * and hands it to ModernDialogSurface inside MainTheme. A rules-link click sets EXTRA_OPEN_RULES
 * and the done button sets EXTRA_OPEN_CREATE_POST, and each then dismisses the dialog. The close
 * action only dismisses. Callers read the bundle with the two companion unpack functions.
 */
package ru.dalmenix.search2.activities.feeds.create.dialogs

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import ru.dalmenix.search2.ProductUtils
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.utils.getAnnotatedStringFromHtml
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import ru.dalmenix.search2.setResult

class AuthorRulesDialog : ComposeTransparentDialogFragmentBridge() {
    companion object {
        private const val EXTRA_OPEN_RULES = "extra.OPEN_RULES"
        private const val EXTRA_OPEN_CREATE_POST = "extra.OPEN_CREATE_POST"

        /**
         * Returns false when the key is absent, so a bundle with no entry for this key reads as no
         * request.
         */
        fun unpackNeedOpenRules(data: Bundle): Boolean = data.getBoolean(EXTRA_OPEN_RULES, false)

        fun unpackNeedCreatePost(data: Bundle): Boolean = data.getBoolean(EXTRA_OPEN_CREATE_POST, false)
    }

    @Composable
    override fun DrawDialog() {
        MainTheme {
            val icon = if (ProductUtils.isMint()) R.drawable.pic_dialog_author else R.drawable.pic_dialog_rules

            val title = getString(R.string.create_post_rules_title)
            // The string resource holds HTML; it is parsed into an annotated string drawn at font
            // weight W500.
            val message = getString(R.string.create_post_rules_short).getAnnotatedStringFromHtml(fontWeight = FontWeight.W500)

            // Keyed on the fragment, so the same lambda survives recomposition and changes only
            // with a new fragment instance.
            val onDismiss: () -> Unit = remember(this) { this::dismiss }

            val positiveButton = getString(R.string.create_post_rules_become_author)

            // Called when a link inside the rules text is clicked
            val onRulesClick = remember(this) {
                { _: String ->
                    setResult(bundleOf(EXTRA_OPEN_RULES to true))
                    dismiss()
                }
            }
            val onPositiveClick: () -> Unit = remember(this) {
                {
                    setResult(bundleOf(EXTRA_OPEN_CREATE_POST to true))
                    dismiss()
                }
            }

            val vo = DialogVO(
                title = title,
                message = message,
                onRulesClick,
                pictureId = icon,
                closeAction = onDismiss,
                doneLabel = positiveButton,
                doneAction = onPositiveClick,
            )

            ModernDialogSurface(
                data = DialogDataVO.InfoDialogVO(vo)
            )
        }
    }
}
