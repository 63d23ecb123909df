/*
 * Routes coroutine failures into the registration model's state. The throwable is wrapped as a
 * TaborError. Codes 205, 206 and 203 each pick a PhoneExistsError variant, set telError to Exists
 * and raise showTelError. Every other failure is stored in model.error. Each update loop rereads
 * the current value and repeats until c returns true.
 */
package ru.dalmenix.search2.activities.registration2

import X3.L_2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.PhoneExistsError
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.TelError
import ru.dalmenix.search2.client.api.TaborError

class RegistrationExceptionHandler(
    key: L_2.b_2,
    private val model: RegistrationViewModel
) : AbstractCoroutineContextElement(key), L_2 {
    // Phone-exists errors mark the phone field; any other error goes to the general error state
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val error = TaborError.wrap(exception)
        // Codes are tested in the order 205, 206, 203, so an error carrying several takes the
        // first match.
        if (error.hasError(205)) {
            do {
                val current = model.phoneExistsError.value
            } while (!model.phoneExistsError.c(current, PhoneExistsError.Tabor))
            // telError is assigned directly, unlike its neighbours, which go through a retry loop.
            model.telError.value = TelError.Exists
            do {
                val current = model.showTelError.value
            } while (!model.showTelError.c(current, true))
        } else if (error.hasError(206)) {
            do {
                val current = model.phoneExistsError.value
            } while (!model.phoneExistsError.c(current, PhoneExistsError.Mint))
            model.telError.value = TelError.Exists
            do {
                val current = model.showTelError.value
            } while (!model.showTelError.c(current, true))
        } else if (error.hasError(203)) {
            do {
                val current = model.phoneExistsError.value
            } while (!model.phoneExistsError.c(current, PhoneExistsError.Unknown))
            model.telError.value = TelError.Exists
            do {
                val current = model.showTelError.value
            } while (!model.showTelError.c(current, true))
        } else {
            // The raw exception is stored here, not the wrapped TaborError.
            do {
                val current = model.error.value
            } while (!model.error.c(current, exception))
        }
    }
}
