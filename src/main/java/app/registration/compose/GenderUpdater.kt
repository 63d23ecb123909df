/*
 * Looks up a gender for a name, applies it to the view model, and stores in preferences whether
 * the gender may be changed later.
 */
package app.registration.compose

import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel
import ru.dalmenix.structures.enums.Gender

class GenderUpdater(
    private val scope: CoroutineScope,
    private val viewModel: RegistrationViewModel,
    private val name: String
) {
    suspend fun update() {
        // Lookup failures are swallowed; a failure or a null result leaves both state and
        // preferences untouched.
        val gender = runCatching { viewModel.userGenderRepository.getGenderByName(name) }
        val g = gender.getOrNull()
        if (g != null) {
            viewModel.applyGender(g)
            // True only when the lookup returned Gender.Unknown.
            val changeGenderEnabled = g == Gender.Unknown
            viewModel.prefs.edit {
                putBoolean("changeGenderEnabled", changeGenderEnabled)
            }
        }
    }
}
