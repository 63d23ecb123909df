/*
 * Forwards a gender choice to the view model's selectGender, one call per invocation.
 */
package ru.dalmenix.search2.activities.registration2

import ru.dalmenix.structures.enums.Gender

class RegistrationActivity2GenderSelected(private val viewModel: RegistrationViewModel) : (Gender) -> Unit {
    override fun invoke(gender: Gender) {
        viewModel.selectGender(gender)
    }
}
