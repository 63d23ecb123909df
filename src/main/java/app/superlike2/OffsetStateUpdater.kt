/*
 * On each call, stores into offsetState the Offset that the argument's F returns for Offset.Zero.
 */
package app.superlike2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class OffsetStateUpdater(
    private val offsetState: MutableState<Offset>
) : Function1<f3.z_2, Unit> {

    override fun invoke(it: f3.z_2) {
        offsetState.value = it.F(Offset.Zero)
    }
}
