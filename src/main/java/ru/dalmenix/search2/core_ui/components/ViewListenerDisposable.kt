/*
 * Removes a global-layout listener from the view's ViewTreeObserver when a Compose
 * DisposableEffect is disposed, so the listener stops firing afterwards.
 */
package ru.dalmenix.search2.core_ui.components

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class ViewListenerDisposable(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
