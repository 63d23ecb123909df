/*
 * Stores bounds passed to invoke into boundsState, skipping the write when disabled or when the
 * value is unchanged.
 */
package app.fenbefen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect as Settings2

class BoundsChangeHandler(
    private val boundsState: MutableState<Settings2>,
    private val enabled: Boolean,
) : (Settings2) -> Unit {
    override fun invoke(bounds: Settings2) {
        if (enabled && boundsState.value != bounds) {
            boundsState.value = bounds
        }
    }
}
