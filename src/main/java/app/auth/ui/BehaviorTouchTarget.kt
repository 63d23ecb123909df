package app.auth.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Where a form tracks the user's behaviour, receives the id of each form element the user touches
 * (for example a behavior tracker's onFormFocus); null where no form tracks it.
 */
val LocalBehaviorTouchReporter: ProvidableCompositionLocal<((Int) -> Unit)?> = staticCompositionLocalOf { null }

/**
 * Reports every touch on this element as a focus on [elementId] to the form's behaviour
 * tracking. The touch is only watched, never consumed, so the element's own click still works.
 */
@Composable
fun Modifier.behaviorTouchTarget(elementId: Int): Modifier {
    val report = LocalBehaviorTouchReporter.current ?: return this
    return pointerInput(report, elementId) {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false)
            report(elementId)
        }
    }
}
