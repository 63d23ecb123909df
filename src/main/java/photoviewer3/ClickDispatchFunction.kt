package photoviewer3

import androidx.compose.runtime.MutableState
import app.gifts3.UserGiftsFragment
import account.TransitionManager
import org.quanotro.utils.ServiceLocator

// Shared callback; kind selects which target and action it handles.
class ClickDispatchFunction(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Unit> {

    /**
     * The type of value depends on kind: Float for 0, ignored for 1; any other type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as UserGiftsFragment
                val transitionManager = ServiceLocator.getService(TransitionManager::class.java)
                val activity = fragment.requireActivity()
                transitionManager.openUserScreen(activity, fragment.userId, 255)
            }

            0 -> {
                val state = target as MutableState<Boolean>
                val scrollY = value as Float
                // Only a negative scroll hides; this branch never sets the state back to true.
                if (scrollY < 0) {
                    state.value = false
                }
            }

            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
