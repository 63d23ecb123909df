package shimmer

import cn.a_2
import g2.h_2
import h3.c1_2
import h3.h0_2
import h3.r_2
import h3.t_2
import m2.f_2
import app.graphics.layer.c2_2
import app.graphics.layer.p2_2

/**
 * Holds references to [ShimmerParams] and [ShimmerState] and implements drawing the shimmer effect.
 */
internal class ShimmerDrawNode :
    h_2.c_2(),
    r_2,
    t_2 {

    /**
     * The shared state that holds the bounds of the composable with the shimmer effect.
     */
    lateinit var shimmerArea: ShimmerState

    /**
     * Settings for the shimmer.
     */
    lateinit var shimmerParams: ShimmerParams

    /**
     * The position packs x into the high 32 bits and y into the low 32 bits as float bits; the
     * size packs width and height as ints the same way.
     */
    override fun f(coordinates: c1_2) {
        val inTopLeft = try {
            val position = coordinates.F(0L)
            val left = Float.fromBits((position shr 32).toInt())
            val top = Float.fromBits((position and 0xffffffffL).toInt())
            f_2(
                left,
                top,
                left + (coordinates.d_4 shr 32).toInt(),
                top + (coordinates.d_4 and 0xffffffffL).toInt(),
            )
        } catch (e: IllegalStateException) {
            // Falls back to an empty area when the position can't be resolved.
            f_2.e
        }

        // The coordinates of Layout's top left corner and its size are used as shimmerArea size and coordinates.
        val area = shimmerArea
        // Bounds are recomputed only when the view moved or resized, not on every placement pass.
        if (inTopLeft != area.viewBounds) {
            area.viewBounds = inTopLeft
            area.updateBounds()
        }
    }

    override fun j(drawScope: h0_2) {
        val canvasScope = drawScope.b
        val params = shimmerParams
        val area = shimmerArea

        val paint = params.paint
        val matrix = params.transformationMatrix

        if (!area.shimmerBounds.g() && !area.viewBounds.g()) {
            // The current progress of the animation
            val progress = (params.animatedProgress.e() as Number).toFloat()
            // Progress 0..1 sweeps startX from pivotX - distance/2 to pivotX + distance/2; e.g.
            // distance 1000, progress 0.25 gives pivotX - 250.
            val distance = area.translationDistance
            val pivotX = Float.fromBits((area.pivotPoint shr 32).toInt())
            val pivotY = Float.fromBits((area.pivotPoint and 0xffffffffL).toInt())
            // The horizontal start position of the shader
            val startX = pivotX + (distance * progress + -distance / 2)

            // Rotate around the pivot point, then shift by the animated offset
            c2_2.d(matrix)
            c2_2.g(matrix, pivotX, pivotY)
            c2_2.e(matrix, params.rotation)
            c2_2.g(matrix, -pivotX, -pivotY)
            c2_2.g(matrix, startX, 0.0f)

            val shader = p2_2.a(
                c2_2.b(params.gradientFrom, matrix),
                c2_2.b(params.gradientTo, matrix),
                params.shaderColors,
                params.shaderColorStops
            )
            paint.k(shader)

            val rect = a_2.b(0L, canvasScope.d())
            val canvas = canvasScope.c.a()
            // The finally block makes canvas.j() follow canvas.u(...) even when drawing the
            // content throws.
            try {
                // The shimmer paint goes over rect only after drawScope.d2() has drawn the
                // content, so these three calls keep this order.
                canvas.u(rect, params.emptyPaint)
                drawScope.d2()
                canvas.d(rect, paint)
            } finally {
                canvas.j()
            }
        }
    }
}
