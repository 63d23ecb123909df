package ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import i4.k0_2
import i4.k_2

/**
 * Plain Float values in dp units; callers turn them into Dp with .dp, as DialogSurface does for
 * its side margins.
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

    // The same onDismiss is also handed to the surface below.
    k_2.a(onDismiss, k0_2(3)) {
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
    // The caller's modifier is applied first, then full width with 16 dp taken off each side.
    val margins = modifier.fillMaxWidth(1f).padding(horizontal = padding16.dp)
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
 * Aliases resolve to the same values: paddingDefault is 16f and paddingBase is 24f.
 */
val paddingDefault = padding16
val paddingBase = padding24
val paddingXLarge = 40f

val paddingXXLarge = 32f
