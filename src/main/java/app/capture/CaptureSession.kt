package app.capture

import app.filter.ItemFilter
import app.util3.EventTypes
import app.util3.SessionState

/**
 * Changes are offered only after handleChange runs, so each Unit follows an applied change; ids
 * already in the filter send nothing.
 */
internal class CaptureSession {
    // Whether the state's configuration carries the Unit-typed marker key
    val hasMarker: (SessionState) -> Boolean = { state ->
        state.configuration().properties.contains(EventTypes.Marker)
    }

    // Handles an indexed state unless the filter already holds its id
    fun indexedHandler(filter: ItemFilter): (Int, SessionState) -> Unit = { index, state ->
        if (!filter.ids.contains(state.id)) {
            handleChange(index, state)
            changes.offer(Unit)
        }
    }

}
