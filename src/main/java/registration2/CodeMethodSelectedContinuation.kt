/*
 * Resumes a parked code request after the user picks a method, resending its mode and number with
 * methods passed through only(selectedMethod).
 */
package registration2

import ru.dalmenix.search2.activities.registration.RegistrationViewModel
import ru.dalmenix.search2.activities.registration.RegistrationViewModel.PendingRequest
import ru.dalmenix.search2.data.enums.RegMethod

suspend fun RegistrationViewModel.codeMethodSelected(request: PendingRequest, selectedMethod: RegMethod) {
    sendCode(request.mode, request.phoneNumber, request.methods.only(selectedMethod))
}
