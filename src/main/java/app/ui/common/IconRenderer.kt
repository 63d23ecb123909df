/*
 * Draws a platform Drawable or Icon inside a fixed icon-sized Compose box. renderIcon loads the
 * Icon into a Drawable once for each icon and context, then hands it to renderDrawable.
 * renderDrawable paints it on the native canvas behind the box.
 */
package app.ui.common

import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import app.ui.button.MenuSpec
import app.ui.resources.LoadingHelper
import kotlin.math.roundToInt

object IconRenderer {
    @Composable
    fun renderDrawable(drawable: Drawable) {
        // The draw lambda is remembered per drawable, so a new one is built only when the drawable
        // changes.
        val onDraw = remember<DrawScope.() -> Unit>(drawable) {
            {
                drawIntoCanvas { canvas ->
                    drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
                    drawable.draw(canvas.nativeCanvas)
                }
            }
        }
        LoadingHelper.Box(Modifier.size(MenuSpec.IconSize).drawBehind(onDraw))
    }

    @Composable
    fun renderIcon(icon: Icon) {
        val context = LocalContext.current
        // Nothing is drawn when the icon cannot be loaded.
        val drawable = remember(icon, context) {
            icon.loadDrawable(context)
        } ?: return
        renderDrawable(drawable)
    }
}
