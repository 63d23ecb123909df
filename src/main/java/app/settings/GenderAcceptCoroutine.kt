/*
 * Saves the gender picked in SettingsGenderViewModel's UI state through its profiles repository,
 * with isLoading raised while it runs. On success hasChanges is cleared, and any Throwable is
 * stored in the state's error. The finally block always resets isLoading.
 */
package app.settings

import ru.dalmenix.structures.enums.Gender
class GenderAcceptCoroutine(private val viewModel: SettingsGenderViewModel) {
    suspend fun accept() {
        try {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)

            // genderIndex must lie within genderList; an out-of-range index ends up in the catch
            // as the state's error.
            val gender: Gender = viewModel.uiState.value.run { genderList[genderIndex] }
            viewModel.profilesRepository.setGender(gender)

            viewModel.uiState.value = viewModel.uiState.value.copy(hasChanges = false)
        } catch (ex: Throwable) {
            viewModel.uiState.value = viewModel.uiState.value.copy(error = ex)
        } finally {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
