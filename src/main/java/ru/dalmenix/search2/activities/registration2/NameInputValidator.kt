/*
 * Checks a typed name against local rules in a fixed order and stores the first error found. It
 * also decides whether that error is shown at once. If no rule fails, it marks the name field
 * valid and starts a verifyName coroutine.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.lifecycle.viewModelScope
import java.util.regex.Pattern
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.NameError
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.RegistrationField

internal fun RegistrationViewModel.nameChanged(name: String) {
    nameText.update { name }
    showNameError.update { false }
    // This stops the verification started for the previous name, so only the latest name keeps one
    // running.
    nameCheckJob?.cancel()
    // Only the first failing rule is reported; all but empty and short names also show the error.
    if (name.length == 0) {
        nameError.update { NameError.Empty }
    } else if (name.length < 2) {
        nameError.update { NameError.Short }
    } else if (name.length > 16) {
        nameError.update { NameError.Long }
        showNameError.update { true }
    } else if (Regex(".*[0-9].*").matches(name)) {
        nameError.update { NameError.Numbers }
        showNameError.update { true }
    } else if (Regex(".*[" + Pattern.quote("!@#$%^&*()_{}[]?.,/\\\\|-=+\\\"\\'\\'~:;<>") + "].*").matches(name)) {
        nameError.update { NameError.SpecialCharacters }
        showNameError.update { true }
    } else if (name.split(" ").size > 2) {
        nameError.update { NameError.TwoWords }
        showNameError.update { true }
    } else if (!Regex("^([\\p{L}\\-\\s]{2,16})$").matches(name)) {
        nameError.update { NameError.LatinAndCyr }
        showNameError.update { true }
    } else if (!userGenderRepository.isNameAllowed(name)) {
        nameError.update { NameError.Forbidden }
        showNameError.update { true }
    } else {
        nameError.update { null }
    }
    // If the map has no Name entry, this and the check below do nothing, so no verification
    // starts.
    fieldsValid[RegistrationField.Name]?.update { nameError.value == null }
    if (fieldsValid[RegistrationField.Name]?.value == true) {
        nameCheckJob = viewModelScope.launch { verifyName(name) }
    }
}
