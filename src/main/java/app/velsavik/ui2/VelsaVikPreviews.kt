/*
 * Shows a full-size loading box and takes no parameters or state.
 */
package app.velsavik.ui2

import androidx.compose.runtime.Composable
import app.layout.SizeModifiers
import app.photo.LoadingBox

object VelsaVikPreviews {
    @Composable
    fun ShowPreview() {
        LoadingBox(modifier = SizeModifiers.fullSize)
    }
}
