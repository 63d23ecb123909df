package app.ui2

import app.ui.p2_2
import androidx.compose.runtime.Composable
import app.channels.k_2
import cj.c_2
import f3.z_2
import app.text4.h_2
import app.search.ui.i_2

class BasicTextContextMenuProvider(
    private val localKey: i_2
) : ContextMenuShower {
    // A stable reference to the mutator (mutex)
    private val mutator = p2_2()

    // State holding the current active context. Null means no menu is open.
    internal val sessionState = c_2.i<ContextMenuSession?>(null)

    /**
     * Shows the context menu for [scope] and suspends until its session is closed.
     */
    override suspend fun showTextContextMenu(scope: ContextMenuScope) {
        // Each call gets its own session and channel, so closing one request resumes only its own
        // waiting call.
        val session = ContextMenuSession(scope)

        mutator.b {
            // Update the state to show the menu
            sessionState.value = session

            // The finally block runs on a normal close and on cancellation, so sessionState is
            // reset either way.
            try {
                // Suspend here until the session is closed.
                session.closeSignal.l()
            } finally {
                // Clear the active session when done
                sessionState.value = null
            }
        }
    }

    /**
     * The Composable UI entry point to display the active context menu if one exists.
     */
    @Composable
    fun showContextMenuContent(content: () -> z_2) {
        // Nothing is composed while no session is open.
        val session = sessionState.value ?: return

        // Invoke the menu content for the active session
        val state = session.state
        // Hands the session to localKey along with its scope, so the menu content can close it.
        localKey.p(session, state, content)
    }

    /**
     * Represents an active request to show the context menu.
     */
    inner class ContextMenuSession(val state: ContextMenuScope) : h_2 {
        // Channel used to signal closure.
        val closeSignal = k_2.a<Unit>()

        override fun close() {
            // Signal the waiting showTextContextMenu call that it can finish
            closeSignal.a(Unit)
        }
    }
}
