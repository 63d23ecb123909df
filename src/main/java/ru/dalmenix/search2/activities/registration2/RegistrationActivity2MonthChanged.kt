/*
 * Filters the typed month, then rebuilds the birth date from the day, month and year inputs and
 * marks the Birth field from that result.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.update

class RegistrationActivity2MonthChanged(private val viewModel: RegistrationViewModel) : (String) -> Unit {
    override fun invoke(month: String) {
        viewModel.let {
            // Empty text and "0" are accepted as they are. Any other text is kept only if it
            // parses to 1..12; otherwise the earlier value is restored. For example, "12" is kept,
            // while "13" or "x" (treated as 0) keep the old value.
            it.monthInput.update { old ->
                when {
                    month.isEmpty() || month == "0" -> month
                    month.toIntOrNull() ?: 0 in 1..12 -> month
                    else -> old
                }
            }
            // Uses the month the field now holds. A parse exception sets a null birth date.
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
