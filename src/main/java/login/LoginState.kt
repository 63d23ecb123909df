package login

import androidx.compose.runtime.mutableStateOf

/**
 * Whether this install has ever seen a successful sign-in. The login screen refreshes it from the
 * stored flag on every resume; it is Compose state, so screens that read it follow the change.
 */
object LoginState {
    private val hasEverSignedInState = mutableStateOf(false)

    var hasEverSignedIn: Boolean
        get() = hasEverSignedInState.value
        set(value) {
            hasEverSignedInState.value = value
        }
}
