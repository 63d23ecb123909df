/*
 * Turns the view model's set of error codes into feedback on the code screen: inline text for an
 * empty or invalid code, or a support dialog when the tries run out.
 */
package registration2

import androidx.lifecycle.Observer
import mint.dating.R
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.dialogs.AlertDialogs

class CodeErrorObserver(
    private val fragment: RegistrationCodeFragment2
) : Observer<Set<Int>?> {

    override fun onChanged(value: Set<Int>?) {
        // A null set is treated as empty, so only the clearing below runs.
        val errors = value.orEmpty()
        // Cleared first so that a set with none of the handled codes leaves no stale message
        // behind.
        fragment.binding.codeErrorTextView.text = ""
        // Only the first matching code is handled: 23 wins over an invalid code, and that over too
        // many tries.
        when {
            errors.contains(23) -> fragment.binding.codeErrorTextView.text = fragment.getString(R.string.fragment_registration_2_code_error_empty)
            // The invalid-code text depends on the method: Miss gets its own wording.
            errors.contains(RegistrationViewModel.ERROR_INVALID_CODE) -> fragment.binding.codeErrorTextView.text = if(fragment.viewModel.regMethod.value == RegMethod.Miss)
                fragment.getString(R.string.fragment_registration_2_code_miss_error_invalid)
            else
                fragment.getString(R.string.fragment_registration_2_code_error_invalid)
            // This case shows a dialog and leaves the inline text empty.
            errors.contains(RegistrationViewModel.ERROR_MAX_TRIES_CODE) -> AlertDialogs
                .create(AlertDialogs.ComplaintType.CLICK_TO_SUPPORT, fragment.getString(R.string.fragment_registration_2_code_error_max_tries))
                .show(fragment.requireActivity().supportFragmentManager, null)
        }
    }

}
