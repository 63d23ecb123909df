/*
 * Holds the cursor alpha, starting at 0f, and the one stored animation job.
 */
package app.actions

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

class CursorAnimationState(val blinkEnabled: Boolean) {

    val cursorAlpha = p1.o2_2(0.0f)
    val animationJob = AtomicReference<Job?>(null)

}
