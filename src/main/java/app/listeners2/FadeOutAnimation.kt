/*
 * Lowers a view's alpha from fadeAlpha by the elapsed fraction; with fadeAlpha 1, halfway gives
 * 0.5 and the end gives 0.
 */
package app.listeners2

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class FadeOutAnimation(private val view: View, private val fadeAlpha: Float) : Animation() {
   override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
      view.alpha = fadeAlpha - interpolatedTime
   }
}
