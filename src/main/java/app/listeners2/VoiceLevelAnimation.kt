/*
 * Animates the view's animationProgress from startValue up to 2, redrawing each step.
 */
package app.listeners2

import android.view.animation.Animation
import android.view.animation.Transformation
import ru.dalmenix.search2.widgets.VoiceRecordingView

class VoiceLevelAnimation(
    private val view: VoiceRecordingView,
    private val startValue: Float
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // With startValue 0.5, time 0.5 gives 0.5 + 1.5 × 0.5 = 1.25.
        view.animationProgress = startValue + (2f - startValue) * interpolatedTime
        view.invalidate()
    }
}
