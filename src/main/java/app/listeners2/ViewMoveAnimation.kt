/*
 * Moves a view in a straight line from its position at construction to endPosition, setting x and
 * y on each step and then running onEnd every time.
 */
package app.listeners2

import android.graphics.PointF
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Тип анимации - перемещение view из старого положения в новое
 */
class ViewMoveAnimation(private val view: View, private val endPosition: PointF, private val onEnd: Runnable): Animation() {
    private val startPosition = PointF(view.x, view.y)

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val distance = PointF(
            endPosition.x - startPosition.x,
            endPosition.y - startPosition.y
        )

        // At interpolatedTime 0.25 from x 0 toward x 100, x becomes 25.
        val nextPosition = PointF(
            startPosition.x + distance.x * interpolatedTime,
            startPosition.y + distance.y * interpolatedTime
        )
        view.x = nextPosition.x
        view.y = nextPosition.y

        onEnd.run()
    }
}
