/*
 * Renders the body of an info dialog from DialogData.Info. A column holds an optional image, title
 * and message, followed by a row of up to two buttons. invoke branches on the runtime type of each
 * field, so an image or message of any other type draws nothing. Click handlers for the message
 * links and for both buttons are kept by the composer and rebuilt only when its check returns true
 * or nothing is stored yet.
 */
package app.dialog3

import app.ui.y1_2
import app.actions.DialogActionLambda
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.dialogmodel.DialogData
import app.images.DialogImagePlaceholder
import app.photo.AsyncPhoto
import app.theme.ButtonColors
import app.theme.CustomTypography
import app.theme.ThemeColors
import app.theme.ThemeLocals
import app.util.s2_2
import app.layout.b3_2
import app.layout.e3_2
import app.layout.i3_2
import app.layout.r2_2
import app.sheet.nd_2
import app.graphics.layer.j1_2
import androidx.compose.runtime.x4_2
import s3.c3_2
import t0.u0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.Dialog
import dialog.DialogVariant.InfoDialog

/**
 * Content of an info dialog: image, title, message and the button row.
 */
class DialogContent(
    private val data: DialogData.Info,
    private val isMessageCentered: Boolean
) : en.o_2 {

    /**
     * Builds the column node first and the button row nested inside it. Both reuse the constructor
     * and setter keys read for the column, so the row's setup depends on those locals staying in
     * scope.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as p1.o_2
        val changed = changedArg as Int
        if (composer.w(changed and 1, (changed and 0x11) != 16)) {
            val modifierCompanion = g2.h_2.a_2.b
            // The column starts from i3_2.d at 1.0f, passes 20 to r2_2.h, and passes 28 and 32 to
            // r2_2.j; the column in DialogHeader uses 24 where this one uses 32.
            val columnModifier = r2_2.j(r2_2.h(20f, 0.0f, 2, i3_2.d(modifierCompanion, 1.0f)), 0.0f, 28f, 0.0f, 32f, 5)
            val columnPolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.n, composer, 48)
            val columnKeyHash = composer.q().hashCode()
            val columnLocals = composer.u()
            val columnMaterialized = g2.g_2.c(columnModifier, composer)
            val constructor = h3.g_2.a_2.b_5
            if (composer.l() == null) {
                hp.e0_2.d()
                throw NullPointerException()
            }
            composer.M()
            if (composer.h()) {
                composer.O(constructor)
            } else {
                composer.v()
            }
            val setMeasurePolicy = h3.g_2.a_2.f_4
            x4_2.b(setMeasurePolicy, columnPolicy, composer)
            val setLocals = h3.g_2.a_2.e_4
            x4_2.b(setLocals, columnLocals, composer)
            val setKeyHash = h3.g_2.a_2.g
            x4_2.b(setKeyHash, columnKeyHash, composer)
            val setKeyHashIfChanged = h3.g_2.a_2.h
            x4_2.a(composer, setKeyHashIfChanged)
            val setModifier = h3.g_2.a_2.d_4
            x4_2.b(setModifier, columnMaterialized, composer)
            composer.Y(-968850672)
            val dialog = data.dialog
            // The image is either absent, a drawable resource id or a photo url
            val image = dialog.image
            // Three-way choice: null draws DialogImagePlaceholder, an Int goes through n3.c_2.a
            // with 14 passed to r2_2.j, and anything else falls to the next check.
            if (image == null) {
                composer.Y(-346368091)
                DialogImagePlaceholder(modifierCompanion, 6, composer)
                composer.S()
            } else if (image is Int) {
                composer.Y(-346208503)
                y1_2.a(n3.c_2.a(image, 0, composer), null,
                    r2_2.j(i3_2.d(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, 14f, 7), null, f3.j_2.a_2.d, 0.0f, null,
                    composer, 25016, 104)
                composer.S()
            } else {
                // A String goes to AsyncPhoto, sized with 132 and clipped by r0.g_2.b(26). Any
                // other type draws no image but still reaches the shared composer.S below.
                if (image is String) {
                    composer.Y(-345717153)
                    AsyncPhoto(image, k2.l_2.a(i3_2.k(r2_2.j(modifierCompanion, 0.0f, 0.0f, 0.0f, 14f, 7), 132f), r0.g_2.b(26)),
                        null, false, null, false, null, composer, 3072, 500)
                } else {
                    composer.Y(-351319814)
                }
                composer.S()
            }
            val title = dialog.title
            // A null title draws nothing. Otherwise the text uses dialogTitle from the theme
            // typography, so its look follows the theme rather than the fixed size 20 used in
            // DialogHeader.
            if (title == null) {
                composer.Y(-345232035)
                composer.S()
            } else {
                composer.Y(-345232034)
                val titleStyle = (composer.r(ThemeLocals.LocalTypography) as CustomTypography).dialogTitle
                nd_2.b(title, r2_2.j(i3_2.d(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, 14f, 7), 0L, 0L, null, 0L, null,
                    d4.h_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65020)
                composer.S()
            }
            val message = dialog.message
            // Sentinel compared by identity with the value the composer returns, marking that no
            // click handler has been stored yet.
            val emptyMarker = p1.o_2.a_2.a
            if (message == null) {
                composer.Y(-344729494)
                composer.S()
            } else {
                composer.Y(-344729493)
                val fontSize = e4.v_2.i(16)
                val lineHeight = e4.v_2.i(22)
                val fontWeight = w3.o_2.c
                // isMessageCentered true passes 3 as the text alignment, and false passes 1.
                val textAlign = if (isMessageCentered) 3 else 1
                val textColor = (composer.r(ThemeLocals.LocalColors) as ThemeColors).textPrimary
                // One style serves both message branches: textPrimary colour, size 16, line height
                // 22 and weight w3.o_2.c.
                val messageStyle = c3_2(textColor, fontSize, fontWeight, null, null, 0L, null, textAlign, 0, lineHeight, 16613368)
                // A plain String is drawn as text, an s3.b_2 goes to u0_2.a with a link click
                // handler, and any other message type draws nothing.
                if (message is String) {
                    composer.Y(-1723197397)
                    nd_2.b(message, i3_2.d(modifierCompanion, 1.0f), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        messageStyle, composer, 48, 0, 65532)
                    composer.S()
                } else {
                    if (message is s3.b_2) {
                        composer.Y(-1722936718)
                        val messageModifier = i3_2.d(modifierCompanion, 1.0f)
                        // The handler is rebuilt when composer.I returns true for the message or
                        // the dialog, or when nothing is stored yet. Otherwise the stored
                        // MessageLinkClickHandler is reused with the message and dialog it was
                        // built with.
                        val invalid = composer.I(message) or composer.I(dialog)
                        var onClick = composer.G()
                        if (invalid || onClick === emptyMarker) {
                            onClick = MessageLinkClickHandler(message, dialog)
                            composer.x(onClick)
                        }
                        // The cast only checks that the stored value is a one-argument function;
                        // its Int parameter type is erased and not checked at runtime.
                        @Suppress("UNCHECKED_CAST")
                        u0_2.a(message, messageModifier, messageStyle, false, 0, 0, null, onClick as (Int) -> Unit,
                            composer, 48, 120)
                    } else {
                        composer.Y(-1730233808)
                    }
                    composer.S()
                }
                composer.S()
            }
            composer.Y(-343290691)
            composer.S()
            val rowBase = i3_2.d(modifierCompanion, 1.0f)
            val spacing = 16f
            // The row reuses spacing, 16, as its second padding value, the same amount passed to
            // the call placed between the two buttons.
            val rowModifier = r2_2.j(rowBase, 0.0f, spacing, 0.0f, 0.0f, 13)
            val verticalAlignment = g2.b_2.a_2.k
            val rowPolicy = b3_2.a(i0.f_2.a, verticalAlignment, composer, 48)
            val rowKeyHash = composer.q().hashCode()
            val rowLocals = composer.u()
            val rowMaterialized = g2.g_2.c(rowModifier, composer)
            if (composer.l() == null) {
                hp.e0_2.d()
                throw NullPointerException()
            }
            composer.M()
            if (composer.h()) {
                composer.O(constructor)
            } else {
                composer.v()
            }
            x4_2.b(setMeasurePolicy, rowPolicy, composer)
            x4_2.b(setLocals, rowLocals, composer)
            d0.p_2.a(rowKeyHash, composer, setKeyHash, composer, setKeyHashIfChanged)
            x4_2.b(setModifier, rowMaterialized, composer)
            // The primary button is drawn only when its text is non-null. Its handler,
            // DialogActionLambda(1, dialog), is rebuilt only when composer.I(dialog) returns true
            // or nothing is stored yet.
            if (dialog.primaryButtonText == null) {
                composer.Y(613125965)
                composer.S()
            } else {
                composer.Y(613125966)
                val buttonModifier = e3_2.b(modifierCompanion, 1.0f)
                val buttonText = dialog.primaryButtonText
                val background = (composer.r(ThemeLocals.LocalColors) as ThemeColors).buttonPrimary
                val contentColor = j1_2.d
                // Both buttons share contentColor j1_2.d, and only their background differs:
                // buttonPrimary here and buttonSecondary below.
                val colors = ButtonColors(contentColor, 0L, 0L, background, 0L, 0L, 54)
                val size = ButtonSize.DIALOG_NEW
                val variant = ButtonVariant.CUSTOM
                val invalid = composer.I(dialog)
                var onClick = composer.G()
                if (invalid || onClick === emptyMarker) {
                    onClick = DialogActionLambda(1, dialog)
                    composer.x(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                StyledButton(buttonModifier, buttonText, size, variant, colors, false, false, false, false, false, null, null,
                    null, null, false, null, null, null, onClick as () -> Unit, composer, 100666752, 0, 261856)
                composer.S()
            }
            // This call with spacing runs whether or not either button is shown, so a dialog with
            // only one button still gets it on one side.
            s2_2.a(i3_2.n(modifierCompanion, spacing), composer)
            if (dialog.secondaryButtonText == null) {
                composer.Y(614005931)
                composer.S()
            } else {
                composer.Y(614005932)
                val buttonModifier = e3_2.b(modifierCompanion, 1.0f)
                val buttonText = dialog.secondaryButtonText
                val background = (composer.r(ThemeLocals.LocalColors) as ThemeColors).buttonSecondary
                val contentColor = j1_2.d
                val colors = ButtonColors(contentColor, 0L, 0L, background, 0L, 0L, 54)
                val size = ButtonSize.DIALOG_NEW
                val variant = ButtonVariant.CUSTOM
                val invalid = composer.I(dialog)
                var onClick = composer.G()
                if (invalid || onClick === emptyMarker) {
                    // The secondary button is built from DialogButtonLambda(0, dialog), a
                    // different class from the primary button's DialogActionLambda.
                    onClick = DialogButtonLambda(0, dialog)
                    composer.x(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                StyledButton(buttonModifier, buttonText, size, variant, colors, false, false, false, false, false, null, null,
                    null, null, false, null, null, null, onClick as () -> Unit, composer, 100666752, 0, 261856)
                composer.S()
            }
            composer.z()
            composer.S()
            composer.z()
        } else {
            composer.P()
        }
        return Unit
    }
}

/**
 * dismissable defaults to false only when the message is an AnnotatedString; a String or null
 * message gives true. An explicit argument overrides this default.
 */
@Composable fun DialogContent(data: InfoDialog, dismissable: Boolean = data.dialogData.message !is AnnotatedString) {
    // Without a dismiss handler the dialog falls back to a no-op one
    Dialog(onDismissRequest = data.dialogData.onDismiss ?: remember { {} }) {
        FlatDialog(data, dismissable)
    }
}
