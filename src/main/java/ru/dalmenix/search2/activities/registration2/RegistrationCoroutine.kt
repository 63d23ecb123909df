/*
 * Submits the registration and then starts phone code verification, keeping registrationInProgress
 * true for the whole run, even when the run throws. The repository's registration type decides
 * whether the full profile or only the location is sent.
 */
package ru.dalmenix.search2.activities.registration2

import common.digitsOnly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.auth.methodchoice.MethodChoiceState
import ru.dalmenix.search2.repositories.RegistrationRepository

class RegistrationCoroutine(private val viewModel: RegistrationViewModel) {

    suspend fun run(scope: CoroutineScope) {
        try {
            viewModel.registrationInProgress.update { true }
            val preferences = viewModel.preferences
            val countryState = viewModel.country
            if (viewModel.registrationRepository.registrationType() == 1) {
                val registration = viewModel.registrationRepository
                val country = countryState.value
                // The city is read from preferences under selectedCity and falls back to 0 when
                // none has been saved.
                val city = preferences.getInt("selectedCity", 0)
                val name = viewModel.name.value
                val gender = viewModel.gender.value
                // The non-null assertion throws if day, month and year do not parse, which aborts
                // the run; the finally block still clears the progress flag.
                val birthday = RegistrationViewModel.parseDate(
                    viewModel.day.value,
                    viewModel.month.value,
                    viewModel.year.value
                )!!
                val inviteKey = viewModel.inviteKey.value
                val info = RegistrationRepository.RegistrationInfo(
                    country,
                    city,
                    name,
                    gender,
                    birthday,
                    inviteKey
                )
                registration.register(info)
            } else if (viewModel.registrationRepository.registrationType() == 2) {
                // Only the location is sent for this registration type
                val registration = viewModel.registrationRepository
                val country = countryState.value
                val city = preferences.getInt("selectedCity", 0)
                registration.registerLocation(country, city)
            }
            // These flags are set for every registration type, including types other than 1 and 2,
            // for which nothing is sent.
            viewModel.registrationStepVisible.update { false }
            viewModel.registered.update { true }
            val code = digitsOnly(viewModel.phone.value)
            val info = viewModel.registrationRepository.fetchCodeMethods()
            val methodsToChoose = info.methodsToChoose
            // When there are methods to choose from, the fetched info is stored and the user sees
            // the prefixed number with those options. Otherwise the code is requested right away
            // and codeSent is set.
            if (methodsToChoose != null) {
                viewModel.codeMethods = info
                viewModel.methodChoice.update {
                    MethodChoiceState(viewModel.registrationRepository.phonePrefix() + code, methodsToChoose)
                }
            } else {
                viewModel.registrationRepository.requestCode(code, info)
                viewModel.codeSent.update { true }
            }
        } finally {
            viewModel.registrationInProgress.update { false }
        }
    }
}
