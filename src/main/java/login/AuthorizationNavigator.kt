package login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import authorization.AuthorizationErrorOccurrence
import authorization.AuthorizationScreenVariant
import authorization.AuthorizationTracker

/**
 * Navigation state of the login screen: whether it has opened another screen, and the errors whose
 * analytics are still to be reported when the user is shown them.
 */
class AuthorizationNavigator(val tracker: AuthorizationTracker) {
    /** The screen variant a registration started from here is recorded with. */
    val source: AuthorizationScreenVariant get() = tracker.variant

    /**
     * True once another screen was opened from here; the screen ignores further links until the
     * user is back. Compose state, so the screen follows it.
     */
    var isNavigating by mutableStateOf(false)
    var wasPausedWhileNavigating = false

    /** Whether the form shows the wrong-login-or-password panel. */
    var isLoginErrorVisible by mutableStateOf(false)

    /** The last form check error (login or password too short). */
    var validationError: AuthorizationErrorOccurrence? = null

    /** The last error of a sign-in request (wrong credentials, blocked account, network). */
    var credentialsError: AuthorizationErrorOccurrence? = null

    fun onNavigated() {
        isNavigating = true
    }
}
