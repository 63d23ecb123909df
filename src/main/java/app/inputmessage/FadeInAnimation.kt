/*
 * Fades a constraint layout in by setting its alpha to the animation progress, 0 to 1, and making
 * it visible once progress reaches 0.01.
 */
package app.inputmessage

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.constraintlayout.widget.ConstraintLayout

class FadeInAnimation(private val layout: ConstraintLayout) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        layout.alpha = interpolatedTime
        if (interpolatedTime >= 0.01f)
            layout.visibility = View.VISIBLE
    }
}
