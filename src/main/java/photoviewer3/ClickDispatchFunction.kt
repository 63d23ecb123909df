package photoviewer3

import androidx.compose.runtime.MutableState
import app.gifts3.UserGiftsFragment
import ru.dalmenix.search2.activities.fenbefen.search.fullscreen.FenbefenPhotoViewerActivity
import ru.dalmenix.search2.client.api.TaborError
import sympathy.settings.SympathySettingsFragment

// Shared callback; kind selects which target and action it handles.
class ClickDispatchFunction(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Unit> {

    /**
     * The type of value depends on kind: Float for 0, ignored for 1, TaborError otherwise; any
     * other type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as UserGiftsFragment
                val transitionManager = fragment.navigator
                val requireActivity = fragment.requireActivity()
                transitionManager.openUserScreen(requireActivity, fragment.userId, 255)
            }

            2 -> {
                val fragment = target as SympathySettingsFragment
                val taborerror = value as TaborError
                val transitionManager = fragment.activityManager
                transitionManager.showFragmentError(fragment, taborerror)
            }

            0 -> {
                val state = target as MutableState<Boolean>
                val scrollY = value as Float
                // Only a negative scroll hides; this branch never sets the state back to true.
                if (scrollY < 0) {
                    state.value = false
                }
            }

            else -> {
                val activity = target as FenbefenPhotoViewerActivity
                val error = value as TaborError
                val transitionManager = activity.activityManager
                transitionManager.showActivityError(activity, error)
            }
        }
    }
}
