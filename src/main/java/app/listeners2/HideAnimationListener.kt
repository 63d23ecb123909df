/*
 * Ends a hide animation on a PopLayout by clearing its animation and setting it GONE. If its
 * visible flag is true by then, animateVisibility runs again.
 */
package app.listeners2

import android.view.View
import android.view.animation.Animation

class HideAnimationListener(private val view: PopLayout) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        with(view) {
            setAnimation(null)
            visibility = View.GONE
            if (visible) {
                animateVisibility()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
