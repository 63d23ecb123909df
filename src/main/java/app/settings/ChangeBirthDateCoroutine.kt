/*
 * Saves the entered birth date through the repository, recording success or the thrown error in
 * the UI state.
 */
package app.settings

internal suspend fun SettingsBirthDateViewModel.changeBirthDate() {
    try {
        uiState.value = uiState.value.copy(loading = true)
        validate()
        profilesRepository.setBirthDate(
            getBirthDate()
        )
        uiState.value = uiState.value.copy(changeSuccessful = true)
    } catch (t: Throwable) {
        uiState.value = uiState.value.copy(changeError = t)
    } finally {
        uiState.value = uiState.value.copy(loading = false)
        // Runs again after loading is cleared so the button's enabled flag is recalculated.
        validate()
    }
}
