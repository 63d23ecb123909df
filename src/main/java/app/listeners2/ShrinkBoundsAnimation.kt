/*
 * Reverses the grow effect: the view starts 11.2% of its size larger on each side and ends exactly
 * at bounds.
 */
package app.listeners2

import android.graphics.RectF
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ShrinkBoundsAnimation(private val bounds: RectF, private val view: View) : Animation() {

   override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
      val dx = bounds.width()*0.112f
      val dy = bounds.height()*0.112f
      // With width 100, left starts at bounds.left-11.2 at time 0 and reaches bounds.left at time
      // 1.
      view.setLeft((bounds.left - (1 - interpolatedTime)*dx).toInt())
      view.setRight((bounds.right + (1 - interpolatedTime)*dx).toInt())
      view.setTop((bounds.top - (1 - interpolatedTime)*dy).toInt())
      view.setBottom((bounds.bottom + (1 - interpolatedTime)*dy).toInt())
   }
}
