/*
 * Back-press callback, enabled from creation, that calls whichever lambda the shared State holds
 * at press time.
 */
package app.superlike2

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

internal class BackPressCallback(
        internal val onBack: State<() -> Unit>
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBack.value()
    }
}
