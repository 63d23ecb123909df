/*
 * Cleanup returned by SuperlikeDismissHandler's DisposableEffect: it unregisters the back
 * callback, detaches the overlay view from its container, then releases that view's composition.
 */
package app.superlike2

import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.ComposeView

internal class ComposeViewDisposer(
        internal val callback: BackPressCallback,
        internal val container: ViewGroup,
        internal val composeView: ComposeView
) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
        container.removeView(composeView)
        composeView.disposeComposition()
    }
}
