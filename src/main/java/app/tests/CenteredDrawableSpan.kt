/*
 * Draws an inline drawable centred on the text's middle rather than on the line box, pushed down
 * by a fixed 2.5dp.
 */
package app.tests

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.util.TypedValue

class CenteredDrawableSpan(private val drawable: Drawable) : DynamicDrawableSpan() {

    /**
     * Converted with the system display metrics, not the view's own.
     */
    private val verticalOffset = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        2.5f,
        Resources.getSystem().displayMetrics
    ).toInt()

    override fun getDrawable(): Drawable {
        return drawable
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textHeight = y - paint.textSize / 2
        // Example: baseline y=100, textSize 40, intrinsic height 20 and a 5px offset give
        // 100-20=80, then 80-10+5=75.
        val drawableY = textHeight - drawable.intrinsicHeight / 2 + verticalOffset
        canvas.save()
        canvas.translate(x, drawableY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
