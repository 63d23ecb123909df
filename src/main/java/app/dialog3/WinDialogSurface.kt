/*
 * Lays out a DialogData2 in a full-width surface inset 16dp at each side and coloured from
 * LocalAppColors. It holds no state of its own: each section shows or hides only by which fields
 * of the data are null, so recomposing with new data simply redraws it.
 */
package app.dialog3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import dialog.DialogData2

/**
 * The body of [WinDialog]: the title, the message, the caller's content, then a row of buttons at
 * the end. The close button shows when it has a label; the extra and done buttons need their
 * action too. Every button runs its action (the close one may have none).
 */
@Composable
fun WinDialogSurface(data: DialogData2, content: @Composable ColumnScope.() -> Unit) {
    // Read once per composition; the background, the content colour and the done button's tint all
    // come from it.
    val colors = LocalAppColors.current
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        color = colors.dialogBackground,
        contentColor = colors.onSurface,
    ) {
        Column {
            data.title?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp)
                )
            }
            // A message that is already an AnnotatedString keeps its styling. Any other non-null
            // value, such as a plain String, is shown through toString().
            when (val message = data.message) {
                null -> Unit
                is AnnotatedString -> Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 18.dp)
                )
                else -> Text(
                    text = message.toString(),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 18.dp)
                )
            }
            // The caller's content sits between the message and the button row, inside the
            // column's scope.
            content()
            // The row appears when any label is set. An extra or done label that has no action
            // therefore gives a row with only its padding and no buttons.
            if (data.closeLabel != null || data.extLabel != null || data.doneLabel != null) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    data.closeLabel?.let { label ->
                        TextButton(onClick = { data.closeAction?.invoke() }) { Text(text = label) }
                    }
                    if (data.extLabel != null && data.extAction != null) {
                        TextButton(onClick = data.extAction) { Text(text = data.extLabel) }
                    }
                    // Only the done button can be disabled (doneEnabled), and only it gets the
                    // dialog button colour; the other buttons use the default text button colours.
                    if (data.doneLabel != null && data.doneAction != null) {
                        TextButton(
                            onClick = data.doneAction,
                            enabled = data.doneEnabled,
                            colors = ButtonDefaults.textButtonColors(contentColor = colors.dialogButtonBackground)
                        ) { Text(text = data.doneLabel) }
                    }
                }
            }
        }
    }
}
