/*
 * Filters the typed day, then rebuilds the birth date from the current day, month and year inputs
 * and marks the Birth field from the result.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.update

class RegistrationActivity2DayChanged(private val viewModel: RegistrationViewModel) : (String) -> Unit {
    override fun invoke(day: String) {
        viewModel.let {
            // Empty text and "0" pass through so the field can be cleared or edited. Other text is
            // kept only if it parses to 1..31; otherwise the previous value stays. For example,
            // "31" is kept, while "32" or "ab" (a non-number counts as 0) leave the old value.
            it.dayInput.update { old ->
                when {
                    day.isEmpty() || day == "0" -> day
                    day.toIntOrNull() ?: 0 in 1..31 -> day
                    else -> old
                }
            }
            // Parses the day the field now holds. Any exception gives a null date.
            it.setBirthDate(
                runCatching {
                    RegistrationViewModel.parseBirthDate(
                        it.dayInput.value,
                        it.monthInput.value,
                        it.yearInput.value
                    )
                }.getOrNull()
            )
            // Reads birthDate after setBirthDate has run; true marks the Birth field while no date
            // is held.
            it.fieldErrors[FieldName.Birth]?.update { _ -> it.birthDate.value == null }
        }
    }
}
