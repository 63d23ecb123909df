/*
 * Renders the post rules as a flat info dialog inside the app theme, built from string resources
 * and a picture. The title, HTML text and extra info line go into a DialogData2, which FlatDialog
 * shows as DialogVariant.InfoDialog. A click on the extra line goes to ProfileClickAction, a click
 * on the body goes to ConditionalAction, and the action button dismisses the dialog.
 */
package app.dialogs2

import androidx.compose.runtime.Composable
import app.ui.ConditionalAction
import app.ui.ProfileClickAction
import dialog.DialogData2
import dialog.DialogVariant
import app.dialog.BaseTransparentDialogFragment
import app.dialog3.FlatDialog
import flavor.AppFlavor
import html.rememberHtmlText
import mint.dating.R
import app.theme.ApplyAppTheme
import w3.o_2

class RulesDialogBody : BaseTransparentDialogFragment() {

    @Composable
    override fun drawContent() {
        ApplyAppTheme {
            // Fails fast with IllegalStateException when AppFlavor.current is unset, before any
            // dialog content is built.
            if (AppFlavor.current == null) {
                throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
            }
            val state = DialogData2(
                title = getString(R.string.create_post_rules_title),
                text = getString(R.string.create_post_rules_short).rememberHtmlText(
                    clickableUrlSpanHtmlAction = null,
                    linkFontWeight = o_2.d
                ),
                additionalInfoText = getString(R.string.create_post_rules_become_author),
                additionalInfoClicked = ProfileClickAction.from(this@RulesDialogBody),
                image = R.drawable.pic_dialog_author,
                onActionClick = this@RulesDialogBody::dismiss,
                onClick = ConditionalAction.from(this@RulesDialogBody),
            )
            FlatDialog(dialog = DialogVariant.InfoDialog(state))
        }
    }
}
