/*
 * Requests an activation code for the entered phone through the view model's repository, limited
 * to a single code method, and raises the view model's busy flag while the request runs.
 */
package app.registration.compose

import app.links.digitsOnly
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel
import ru.dalmenix.search2.data.CodeMethods
import ru.dalmenix.search2.data.enums.RegMethod

class CodeMethodSelector(
    private val viewModel: RegistrationViewModel,
    private val methods: CodeMethods,
    private val method: RegMethod
) {
    suspend fun select() {
        viewModel.activating.value = true
        try {
            val phone = digitsOnly(viewModel.phoneInput.value)
            viewModel.repository.activateByPhone(phone, methods.only(method))
            // Set only if activateByPhone returns without throwing.
            viewModel.codeSent.value = true
        } finally {
            // Cleared in finally, so a failed request still resets the busy flag.
            viewModel.activating.value = false
        }
    }
}
