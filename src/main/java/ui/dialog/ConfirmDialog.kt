/*
 * Compose confirmation dialog in three layers: ConfirmDialog opens a window dialog, DialogSurface
 * draws a themed full-width card inside it, and DialogSurfaceContent lays out the title, message
 * and two buttons. Both callbacks pass straight through the layers, so the caller decides what
 * confirm and dismiss do, including closing the dialog. The padding constants hold dp amounts as
 * plain floats.
 */
package ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppThemes

/**
 * Converted with .dp where used; changing one value changes every place it appears.
 */
val padding16 = 16f
val padding20 = 20f
val padding24 = 24f
val padding12 = 12f

@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {

    // The same onDismiss is also handed to the surface below. The surface sets its own width
    // (full width less 16 dp on each side), so the platform's default dialog width is off.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        DialogSurface(
            title = title,
            message = message,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    }
}

@Composable
fun DialogSurface(
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so its settings apply before the width and
    // margins.
    val margins = modifier.fillMaxWidth(1f).padding(horizontal = padding16.dp)
    // Read from the composition local, so the colour follows whichever AppThemes values are
    // provided above.
    val background = AppThemes.LocalColors.current.dialogBackground

    Surface(modifier = margins, shape = AppThemes.LocalShapes.current.dialogShape, color = background, border = null) {
        DialogSurfaceContent(
            title = title,
            message = message,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
        )
    }
}

/**
 * Aliases: paddingDefault equals padding16's 16 and paddingBase equals padding24's 24.
 */
val paddingDefault = padding16
val paddingBase = padding24
val paddingXLarge = 40f

val paddingXXLarge = 32f

/**
 * Title, message and a row of two buttons at the end: the negative one dismisses, the positive
 * one confirms.
 */
@Composable
fun DialogSurfaceContent(
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val colors = AppThemes.LocalColors.current
    // Uneven insets: 24 dp on each side, 20 dp on top and 12 dp below the button row.
    Column(modifier = Modifier.padding(start = padding24.dp, top = padding20.dp, end = padding24.dp, bottom = padding12.dp)) {
        Text(text = title)
        Text(text = message, modifier = Modifier.padding(top = padding16.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = padding24.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // Inside ConfirmDialog, tapping this does the same as an outside tap or back press,
            // since both call onDismiss.
            TextButton(onClick = onDismiss) {
                Text(text = negativeButtonText)
            }
            // Only the positive button takes the theme's dialogButtonBackground as its text
            // colour; the negative keeps the default.
            TextButton(
                onClick = onConfirm,
                colors = ButtonDefaults.textButtonColors(contentColor = colors.dialogButtonBackground)
            ) {
                Text(text = positiveButtonText)
            }
        }
    }
}
