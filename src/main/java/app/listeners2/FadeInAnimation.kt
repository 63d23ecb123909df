/*
 * Raises a view's alpha linearly from fadeAlpha to 1; with fadeAlpha 0.4, halfway through gives
 * 0.7.
 */
package app.listeners2

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class FadeInAnimation(private val view: View, private val fadeAlpha: Float) : Animation() {
   override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
      view.alpha = fadeAlpha + interpolatedTime*(1 - fadeAlpha)
   }
}
