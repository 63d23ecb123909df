/*
 * Shows content in a ShapedDialog clipped to the theme's dialog shape, unless a shape is passed,
 * with WinDialogSurface laying out the inside.
 */
package app.dialog3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import dialog.DialogData2
import app.theme.LocalCustomShapes

@Composable
fun WinDialog(
    data: DialogData2,
    shape: Shape = LocalCustomShapes.current.dialog,
    content: @Composable ColumnScope.() -> Unit
) {
    ShapedDialog(data, shape) { WinDialogSurface(data, content) }
}
