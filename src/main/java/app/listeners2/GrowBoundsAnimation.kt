/*
 * Enlarges a view outward from bounds by 11.2% of its size on each side as the animation runs.
 */
package app.listeners2

import android.graphics.RectF
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class GrowBoundsAnimation(private val bounds: RectF, private val view: View) : Animation() {

   override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
      // For bounds 100px wide, dx is 11.2, so at the end the view spans left-11.2 to right+11.2,
      // truncated to ints.
      val dx = bounds.width()*0.112f
      val dy = bounds.height()*0.112f
      view.setLeft((bounds.left - interpolatedTime*dx).toInt())
      view.setRight((bounds.right + interpolatedTime*dx).toInt())
      view.setTop((bounds.top - interpolatedTime*dy).toInt())
      view.setBottom((bounds.bottom + interpolatedTime*dy).toInt())
   }
}
