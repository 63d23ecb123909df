/*
 * A frame layout that, after its children draw, paints a grey mask outside rounded top corners, so
 * the content seems to have rounded top edges.
 */
package app.ads.nativead

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.widget.FrameLayout
import kotlin.math.roundToInt
import mint.dating.R

class RoundedCornerOverlayLayout(context: Context) : FrameLayout(context) {
    /**
     * Sixteen dp rounded to whole pixels, for example 42 px at density 2.625.
     */
    private val cornerRadius = (16f * context.resources.displayMetrics.density).roundToInt().toFloat()
    /**
     * With even-odd filling, the area inside both added shapes stays unpainted, so only the
     * slivers outside the rounded top corners are filled.
     */
    private val clipPath = Path().apply { fillType = Path.FillType.EVEN_ODD }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.background_grey_bg)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        clipPath.addRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            Path.Direction.CW
        )
        clipPath.addRoundRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat() + cornerRadius,
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f),
            Path.Direction.CW
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The mask is painted after the children so it lies on top of them.
        super.dispatchDraw(canvas)
        canvas.drawPath(clipPath, paint)
    }
}
