/*
 * Stores a gender in the registration view model, but ignores Unknown.
 */
package registration2

import ru.dalmenix.structures.enums.Gender

class GenderSelector(private val viewModel: RegistrationViewModel) {
    fun updateGender(gender: Gender) {
        // Unknown leaves the stored gender unchanged, so it can't overwrite a real choice.
        if (gender != Gender.Unknown) {
            viewModel.gender.value = gender
        }
    }
}
