/*
 * Fetches the code delivery methods for a phone number, then either asks the user to choose one or
 * sends the code at once. When the response lists methods to choose, the request is parked in
 * pendingRequest and methodChoiceFlow gets the number joined to the phone country code;
 * codeMethodSelected later resumes from that stored request. Otherwise sendCode runs immediately
 * with the full method set.
 */
package registration2

import app.search.filter.StringConcatenator
import java.util.concurrent.CancellationException
import app.auth.methodchoice.MethodChoiceState
import ru.dalmenix.search2.activities.registration.RegistrationViewModel
import ru.dalmenix.search2.activities.registration.RegistrationViewModel.PendingRequest
import ru.dalmenix.search2.activities.registration.RegistrationViewModel.RequestMode
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.CodeMethods

suspend fun RegistrationViewModel.requestCode(mode: RequestMode, phoneNumber: String) {
    val methods: CodeMethods
    try {
        methods = registrationRepository.requestCodeMethods()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val error = TaborError.wrap(e)
        // For repeat requests, an error matching any code in REPEAT_ERROR_CODES sets retryRequired
        // and returns before handleRequestError; other modes always reach it.
        if (mode == RequestMode.Repeat) {
            var retryErrorIndex = 0
            while (true) {
                if (retryErrorIndex >= RegistrationViewModel.REPEAT_ERROR_CODES.size) break
                if (error.hasError(RegistrationViewModel.REPEAT_ERROR_CODES[retryErrorIndex])) {
                    retryRequired.value = true
                    return
                }
                retryErrorIndex += 1
            }
        }
        handleRequestError(mode, error)
        return
    }

    val availableMethods = methods.methodsToChoose

    if (availableMethods != null) {
        pendingRequest = PendingRequest(mode, phoneNumber, methods)
        methodChoiceFlow.value = MethodChoiceState(
            phone = StringConcatenator.concat(
                registrationRepository.phoneCountryCode,
                phoneNumber
            ),
            methods = availableMethods
        )
    } else {
        sendCode(mode, phoneNumber, methods)
    }
}
