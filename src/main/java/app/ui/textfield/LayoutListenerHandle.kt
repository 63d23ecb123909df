/*
 * Removes a global layout listener from its root view's tree observer once the Compose effect that
 * returned this handle is disposed.
 */
package app.ui.textfield

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class LayoutListenerHandle (
    private val rootView: View,
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    override fun dispose() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
