/*
 * Holds the shared state of one draw-tracking session: whether it is active, the posted callback,
 * the teardown action and the lifecycle observer. isVisibleAndResumed allows posting only when all
 * five of its conditions hold.
 */
package authorization

import android.view.View
import androidx.lifecycle.Lifecycle

class ViewDrawTracker(
    @JvmField val view: View,
    @JvmField val lifecycle: Lifecycle,
) {
    @JvmField var observing = false
    @JvmField var onDrawn: () -> Unit = UnitAction()
    @JvmField var pendingCallback: DelayedAction? = null
    @JvmField val lifecycleObserver = ViewLifecycleObserver(this)

    val isVisibleAndResumed: Boolean
        get() = observing &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            view.isAttachedToWindow &&
            view.isShown &&
            view.windowVisibility == View.VISIBLE

}
