/*
 * Makes the PopLayout visible as soon as a show animation starts. When the animation ends, it
 * clears the animation and, if the visible flag has turned false, runs animateVisibility again.
 */
package app.listeners2

import android.view.View
import android.view.animation.Animation

class ShowAnimationListener(private val view: PopLayout) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        with(view) {
            setAnimation(null)
            if (!visible) {
                animateVisibility()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
