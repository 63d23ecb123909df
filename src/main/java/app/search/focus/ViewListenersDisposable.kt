/*
 * Cleans up when a Compose effect leaves. It cancels the pending keyboard-height runnable, removes
 * the lifecycle observer and removes the global layout listener.
 */
package app.search.focus

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class ViewListenersDisposable(
    private val view: View,
    private val removeCallback: KeyboardHeightRunnable,
    private val lifecycle: LifecycleOwner,
    private val lifecycleObserver: ViewLifecycleObserver,
    private val layoutListener: LayoutChangeListener
) : DisposableEffectResult {
    override fun dispose() {
        view.removeCallbacks(removeCallback)
        lifecycle.lifecycle.removeObserver(lifecycleObserver)
        // removeOnGlobalLayoutListener throws on a ViewTreeObserver that is no longer alive, so
        // the listener is removed only while it is.
        if (view.viewTreeObserver.isAlive) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }
}
