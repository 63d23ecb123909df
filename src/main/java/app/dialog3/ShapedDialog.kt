package app.dialog3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import dialog.DialogData2

@Composable
fun ShapedDialog(data: DialogData2, shape: Shape, content: @Composable () -> Unit) {
    // The dismiss lambda is rebuilt only when data changes. A null closeAction makes back presses
    // and outside taps do nothing.
    Dialog(
        onDismissRequest = remember(data) { { data.closeAction?.invoke() } },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Clipping this Box keeps the content inside the shape's outline.
        Box(Modifier.clip(shape)) { content() }
    }
}
