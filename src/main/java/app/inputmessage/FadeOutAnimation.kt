/*
 * Fades a constraint layout out by subtracting the animation progress from startAlpha, so from 1
 * it is 0.5 halfway; at 0.99 the layout turns invisible but keeps its space.
 */
package app.inputmessage

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.constraintlayout.widget.ConstraintLayout

class FadeOutAnimation(private val layout: ConstraintLayout, private val startAlpha: Float) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        layout.alpha = startAlpha - interpolatedTime
        if (interpolatedTime >= 0.99f)
            layout.visibility = View.INVISIBLE
    }
}
