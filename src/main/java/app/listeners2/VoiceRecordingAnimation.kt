/*
 * Passes the animation's interpolated progress to a voice recording view and invalidates the view,
 * so it redraws with that value on each frame.
 */
package app.listeners2

import android.view.animation.Animation
import android.view.animation.Transformation
import ru.dalmenix.search2.widgets.VoiceRecordingView

class VoiceRecordingAnimation(private val voiceView: VoiceRecordingView) : Animation() {

   override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
      voiceView.animationProgress = interpolatedTime
      voiceView.invalidate()
   }
}
