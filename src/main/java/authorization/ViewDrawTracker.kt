package authorization

import android.view.View
import androidx.lifecycle.Lifecycle

/**
 * Holds state for one draw observation. pendingCallback holds at most one posted action, and
 * isVisibleAndResumed needs every listed condition.
 */
class ViewDrawTracker(
    val view: View,
    val lifecycle: Lifecycle,
) {
    var observing = false
    var onDrawn: () -> Unit = UnitAction()
    var pendingCallback: DelayedAction? = null
    val lifecycleObserver = ViewLifecycleObserver(this)

    val isVisibleAndResumed: Boolean
        get() = observing &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            view.isAttachedToWindow &&
            view.isShown &&
            view.windowVisibility == View.VISIBLE

}
