package app.authorization

import app.state.StateFactory

/**
 * Both flags start true, and nothing here sets them back once cleared.
 */
object AuthorizationFlags {

    val initialState = StateFactory.create(true)

    val pendingState = StateFactory.create(true)

    // Only a true value is acted on: it clears both flags
    var isPending: Boolean
        get() = pendingState.value
        set(value) {
            if (value) {
                initialState.value = false
                pendingState.value = false
            }
        }
}
