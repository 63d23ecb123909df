/*
 * Turns the view model's set of validation error codes into messages on the registration form.
 * Each emission first clears every field's error text, hides the gender error and releases the
 * held error state of the day, month and year parts, then sets messages only for codes in the new
 * set. A field whose code has gone therefore shows nothing, and a null set leaves the whole form
 * without errors. Within each field an if/else chain picks one message, and the date error decides
 * which date parts are marked.
 */
package registration2

import android.view.View
import androidx.lifecycle.Observer
import mint.dating.R
import ru.dalmenix.search2.data.enums.AgeGroup

class RegistrationErrorObserver2(
    private val fragment: RegistrationMainFragment
) : Observer<Set<Int>?> {
    override fun onChanged(errors: Set<Int>?) {
        // Null is treated like an empty set, so it only resets the form.
        val errorsSet: Set<Int> = errors ?: emptySet()

        // Clearing before applying keeps messages from an earlier emission from lingering; without
        // it a corrected field would keep its old error.
        fragment.binding.cityTextView.setError("")
        fragment.binding.nameTextView.setError("")
        fragment.binding.genderErrorText.visibility = View.GONE
        fragment.binding.dateFrame.setError("")
        // Held error state stays on until released here, so each date part must be reset
        // explicitly.
        fragment.binding.dayText.setHoldErrorState(false)
        fragment.binding.monthSelect.setHoldErrorState(false)
        fragment.binding.yearText.setHoldErrorState(false)
        fragment.binding.passwordTextView.setError("")

        // Each field shows at most one message, and the if/else order sets priority. Here 25 wins
        // over an empty city and 2.
        if (errorsSet.contains(25)) {
            fragment.binding.cityTextView.setError(fragment.getString(R.string.fragment_registration_2_location_city_error_cant_get))
        } else if (errorsSet.contains(RegistrationViewModel.ERROR_EMPTY_CITY)) {
            fragment.binding.cityTextView.setError(fragment.getString(R.string.fragment_registration_2_location_city_error_empty))
        } else if (errorsSet.contains(2)) {
            fragment.binding.cityTextView.setError(fragment.getString(R.string.fragment_registration_2_location_city_error_invalid))
        }

        // Empty name wins, then codes 4, 5, 10, 6, 8, 9 and 7 in that order; for example a set
        // holding both 6 and 7 shows only the onlyNumbersUserNameError message.
        if (errorsSet.contains(RegistrationViewModel.ERROR_EMPTY_NAME)) {
            fragment.binding.nameTextView.setError(fragment.getString(R.string.fragment_registration_2_name_error_empty))
        } else if (errorsSet.contains(4)) {
            fragment.binding.nameTextView.setError(fragment.getString(R.string.fragment_registration_2_name_short))
        } else if (errorsSet.contains(5)) {
            fragment.binding.nameTextView.setError(fragment.getString(R.string.fragment_registration_2_name_long))
        } else if (errorsSet.contains(10)) {
            fragment.binding.nameTextView.setError(fragment.getString(R.string.forbiddenUserNameError))
        } else if (errorsSet.contains(6)) {
            fragment.binding.nameTextView.setError(fragment.getString(R.string.onlyNumbersUserNameError))
        } else if (errorsSet.contains(8)) {
            fragment.binding.nameTextView.setError(fragment.getString(R.string.forbiddenUserNameManyWords))
        } else if (errorsSet.contains(9)) {
            fragment.binding.nameTextView.setError(fragment.getString(R.string.forbiddenLanguageUserNameError))
        } else if (errorsSet.contains(7)) {
            fragment.binding.nameTextView.setError(fragment.getString(R.string.specialCharacterUserNameError))
        }

        if (errorsSet.contains(RegistrationViewModel.ERROR_EMPTY_GENDER)) {
            // The gender error was hidden above and is shown only while this code is present.
            fragment.binding.genderErrorText.text = fragment.getString(R.string.fragment_registration_2_gender_empty)
            fragment.binding.genderErrorText.visibility = View.VISIBLE
        }

        // An empty date marks all three date parts, while too young or too old marks only the year.
        if (errorsSet.contains(RegistrationViewModel.ERROR_EMPTY_DATE)) {
            fragment.binding.dateFrame.setError(fragment.getString(R.string.fragment_registration_2_date_empty))
            fragment.binding.dayText.setHoldErrorState(true)
            fragment.binding.monthSelect.setHoldErrorState(true)
            fragment.binding.yearText.setHoldErrorState(true)
        } else if (errorsSet.contains(13)) {
            // The minimum from AgeGroup.getMin() is passed as the format argument of the message,
            // and 14 does the same with getMax().
            fragment.binding.dateFrame.setError(fragment.getString(R.string.fragment_registration_2_date_error_young, AgeGroup.getMin()))
            fragment.binding.yearText.setHoldErrorState(true)
        } else if (errorsSet.contains(14)) {
            fragment.binding.dateFrame.setError(fragment.getString(R.string.fragment_registration_2_date_error_old, AgeGroup.getMax()))
            fragment.binding.yearText.setHoldErrorState(true)
        }

        // Empty password wins, then 16, 17, 19 and 18; 19 is tested before 18, so a set with both
        // shows only the no-latin message.
        if (errorsSet.contains(RegistrationViewModel.ERROR_EMPTY_PASSWORD)) {
            fragment.binding.passwordTextView.setError(fragment.getString(R.string.fragment_registration_2_password_error_empty))
        } else if (errorsSet.contains(16)) {
            fragment.binding.passwordTextView.setError(fragment.getString(R.string.fragment_registration_2_password_short))
        } else if (errorsSet.contains(17)) {
            fragment.binding.passwordTextView.setError(fragment.getString(R.string.fragment_registration_2_password_long))
        } else if (errorsSet.contains(19)) {
            fragment.binding.passwordTextView.setError(fragment.getString(R.string.fragment_registration_2_password_no_latin))
        } else if (errorsSet.contains(18)) {
            fragment.binding.passwordTextView.setError(fragment.getString(R.string.fragment_registration_2_password_weak))
        }
    }
}
