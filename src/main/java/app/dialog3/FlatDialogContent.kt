/*
 * Builds an info dialog's body as one centred column: picture, title, message, optional caller
 * content, then the buttons. Each block reads its own dialogData field, and a null field drops
 * that block. The dismissable flag only switches title and message between centre and left
 * alignment. Tapping an annotated message hands the tapped annotation's item to messageAction.
 */
package app.dialog3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dialog.DialogVariant.InfoDialog
import ru.dalmenix.search2.presentation.ui.DialogType
import app.location.ui.ButtonVariant
import app.dialog.AsyncImage as RemoteImage
import app.ui.layout.DialogSpacer
import app.location.ui.ConfirmDialog
import app.location.ui.TextButton
import app.theme.LocalThemeColors

@Composable
fun ColumnScope.FlatDialogContent(data: InfoDialog, content: (@Composable ColumnScope.() -> Unit)?, dismissable: Boolean) {
    val dialogData = data.dialogData
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 28.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // pictureId is chosen by its runtime type: Int is a local drawable id and String a remote
        // image source. Any other non-null type draws nothing and leaves no spacer either.
        val pic = dialogData.pictureId
        if (pic == null) {
            DialogSpacer(Modifier)
        } else if (pic is Int) {
            Image(
                painterResource(pic),
                null,
                Modifier.fillMaxWidth().padding(bottom = 14.dp),
                contentScale = ContentScale.FillWidth
            )
        } else if (pic is String) {
            // Remote pictures get a fixed 132dp square with 26dp rounded corners, while local
            // drawables scale to the full width.
            RemoteImage(
                pic,
                Modifier.padding(bottom = 14.dp).size(132.dp).clip(RoundedCornerShape(26.dp)),
                crossfade = false
            )
        }
        dialogData.title?.let {
            Text(
                it,
                Modifier.fillMaxWidth().padding(bottom = 14.dp),
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = if (dismissable) TextAlign.Center else TextAlign.Left,
                    lineHeight = 22.sp
                )
            )
        }
        // Title and message share the same alignment rule, so a non-dismissable dialog left-aligns
        // both.
        dialogData.message?.let { msg ->
            val style = TextStyle(
                color = LocalThemeColors.current.textSecondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = if (dismissable) TextAlign.Center else TextAlign.Left,
                lineHeight = 22.sp
            )
            // Message types other than String and AnnotatedString fall through and render nothing.
            when (msg) {
                is String -> Text(msg, Modifier.fillMaxWidth(), style = style)
                is AnnotatedString -> ClickableText(
                    msg,
                    Modifier.fillMaxWidth(),
                    style,
                    onClick = remember(msg, dialogData) {
                        { offset: Int ->
                            msg.getStringAnnotations(offset, offset).firstOrNull()?.let { dialogData.messageAction?.invoke(it.item) }
                        }
                    }
                )
            }
        }
        if (content != null) {
            // The content runs with the outer Column as receiver, so its ColumnScope modifiers
            // refer to that column even inside the Box.
            Box(Modifier.fillMaxWidth()) { content(this@Column) }
        }
        Column(Modifier.height(IntrinsicSize.Max)) {
            // A done button needs both an action and a label; either one alone shows no done
            // button.
            val hasDone = dialogData.doneAction != null && dialogData.doneLabel != null
            if (hasDone) {
                Spacer(Modifier.height(24.dp))
                val doneIcon = dialogData.doneIconRes?.let { painterResource(it) }
                ConfirmDialog(
                    dialogData.doneLabel,
                    variant = if (dialogData.type == DialogType.DANGER) ButtonVariant.DANGER else ButtonVariant.PRIMARY,
                    enabled = dialogData.doneEnabled,
                    icon = doneIcon,
                    onClick = dialogData.doneAction
                )
            }
            if (dialogData.extAction != null && dialogData.extLabel != null) {
                Spacer(Modifier.height(8.dp))
                // The extra button fills the width only when a done button sits above it, so the
                // two line up. On its own it wraps its label. extTonal picks a brand-styled
                // ConfirmDialog over a plain TextButton.
                if (dialogData.extTonal) ConfirmDialog(dialogData.extLabel, if (hasDone) Modifier.fillMaxWidth() else Modifier, variant = ButtonVariant.BRAND, onClick = dialogData.extAction)
                else TextButton(dialogData.extLabel, modifier = if (hasDone) Modifier.fillMaxWidth() else Modifier, onClick = dialogData.extAction)
            } else {
                // Without an extra button, a DialogSpacer ends the layout in place of the 8dp gap.
                DialogSpacer(Modifier)
            }
        }
    }
}
