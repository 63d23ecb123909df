/*
 * Replaces a text range with itself plus a space, slash and space suffix: getSize gives the width
 * layout reserves for the span, and draw paints the combined string there using the span's paint
 * and baseline.
 */
package app.ui.callbacks

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil

// Draws the spanned text followed by " / "
class SlashSeparatedSpan : ReplacementSpan() {
    private val builder = StringBuilder()

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // The builder is shared across draw calls, so it must be cleared first or earlier text
        // would be drawn again.
        builder.setLength(0)
        builder.append(text.subSequence(start, end)).append(" / ")
        canvas.drawText(builder, 0, builder.length, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val spaceSize = paint.measureText(" ", 0, 1)
        val slashSize = paint.measureText("/", 0, 1)
        val textSize = paint.measureText(text, start, end)

        // Must match draw's text plus space, slash, space; e.g. 30.0+5.5+3.2+3.2 = 41.9 rounds up
        // to 42.
        return ceil(slashSize + spaceSize + spaceSize + textSize).toInt()
    }
}
