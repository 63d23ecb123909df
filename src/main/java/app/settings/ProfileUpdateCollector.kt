/*
 * For each profile received, it first sets loading to false in uiState and then runs
 * processProfile. An Exception from that call is printed and stored as changeError instead of
 * being thrown on.
 */
package app.settings

import ru.dalmenix.search2.data.ProfileData

class ProfileUpdateCollector(
    private val viewModel: SettingsMainMenuViewModel
) : suspend (ProfileData) -> Unit {

    override suspend fun invoke(profile: ProfileData) {
        val currentState = viewModel.uiState
        // Retries until the state is replaced atomically.
        while (true) {
            val value = currentState.value
            if (currentState.h(value, value.copy(loading = false))) break
        }

        try {
            viewModel.processProfile(profile)
        } catch (e: Exception) {
            e.printStackTrace()
            // The copy keeps every other field, including loading set to false.
            while (true) {
                val value = currentState.value
                if (currentState.h(value, value.copy(changeError = e))) break
            }
        }
    }
}
