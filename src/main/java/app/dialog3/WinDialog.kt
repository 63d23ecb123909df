package app.dialog3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import dialog.DialogData2
import app.theme.LocalCustomShapes

@Composable
fun WinDialog(
    data: DialogData2,
    shape: Shape = LocalCustomShapes.current.dialog,
    content: @Composable i0.d0_2.() -> Unit
) {
    // The shape clips the whole surface and defaults to the theme's dialog shape.
    ShapedDialog(data, shape) { WinDialogSurface(data, content) }
}
