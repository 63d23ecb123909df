package app.ui.actions

import androidx.compose.material.DrawerValue
import androidx.compose.material.ScaffoldState

// Opens the drawer when it is closed, closes it otherwise.
suspend fun StageStateSyncEffect(state: ScaffoldState) {
    // Suspends until the drawer animation ends, so call it from a coroutine.
    val gate = state.drawerState

    if (gate.currentValue == DrawerValue.Closed) {
        gate.open()
    } else {
        gate.close()
    }
}
