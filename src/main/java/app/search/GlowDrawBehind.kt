/*
 * Paints the given stroke paint as a rounded rectangle over the whole draw area, from (0, 0) to
 * the current width and height. It uses the native canvas because the blur mask filter belongs to
 * the Android Paint. A stroke is centred on its path, so half the stroke and its blur fall outside
 * the bounds.
 */
package app.search

import android.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

class GlowDrawBehind(private val cornerRadiusPx: Float, private val paint: Paint) :
    (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val canvas = scope.drawContext.canvas.nativeCanvas

        val width = scope.size.width
        val height = scope.size.height

        // Рисуем внешнее мягкое свечение
        canvas.drawRoundRect(
            0f,
            0f,
            width,
            height,
            cornerRadiusPx,
            cornerRadiusPx,
            paint
        )
    }
}
