package registration2

import android.view.View
import androidx.lifecycle.Observer
import mint.dating.R
import ru.dalmenix.search2.data.enums.AgeGroup

class RegistrationErrorObserver2(
    private val fragment: RegistrationMainFragment
) : Observer<Set<Int>?> {
    override fun onChanged(errors: Set<Int>?) {
        // Null counts as no errors, so every field ends up cleared.
        val errorsSet: Set<Int> = errors ?: emptySet()

        // All fields reset first so errors from an earlier emission don't linger. A field shows an
        // error only if its code is in the current set.
        fragment.binding.b.error = ""
        fragment.binding.l.error = ""
        fragment.binding.h.visibility = View.GONE
        fragment.binding.d.error = ""
        fragment.binding.e.setHoldErrorState(false)
        fragment.binding.k.setHoldErrorState(false)
        fragment.binding.p.setHoldErrorState(false)
        fragment.binding.m.error = ""

        // Each field shows at most one message, and the if/else order sets priority. Here 25 wins
        // over 1 and 2.
        if (errorsSet.contains(25)) {
            fragment.binding.b.error = fragment.getString(R.string.fragment_registration_2_location_city_error_cant_get)
        } else if (errorsSet.contains(1)) {
            fragment.binding.b.error = fragment.getString(R.string.fragment_registration_2_location_city_error_empty)
        } else if (errorsSet.contains(2)) {
            fragment.binding.b.error = fragment.getString(R.string.fragment_registration_2_location_city_error_invalid)
        }

        // Name codes are not checked in numeric order. 10 comes before 6, 8, 9 and 7.
        if (errorsSet.contains(3)) {
            fragment.binding.l.error = fragment.getString(R.string.fragment_registration_2_name_error_empty)
        } else if (errorsSet.contains(4)) {
            fragment.binding.l.error = fragment.getString(R.string.fragment_registration_2_name_short)
        } else if (errorsSet.contains(5)) {
            fragment.binding.l.error = fragment.getString(R.string.fragment_registration_2_name_long)
        } else if (errorsSet.contains(10)) {
            fragment.binding.l.error = fragment.getString(R.string.forbiddenUserNameError)
        } else if (errorsSet.contains(6)) {
            fragment.binding.l.error = fragment.getString(R.string.onlyNumbersUserNameError)
        } else if (errorsSet.contains(8)) {
            fragment.binding.l.error = fragment.getString(R.string.forbiddenUserNameManyWords)
        } else if (errorsSet.contains(9)) {
            fragment.binding.l.error = fragment.getString(R.string.forbiddenLanguageUserNameError)
        } else if (errorsSet.contains(7)) {
            fragment.binding.l.error = fragment.getString(R.string.specialCharacterUserNameError)
        }

        if (errorsSet.contains(11)) {
            // h was hidden above and is shown only while 11 is present.
            fragment.binding.h.text = fragment.getString(R.string.fragment_registration_2_gender_empty)
            fragment.binding.h.visibility = View.VISIBLE
        }

        // An empty date marks all three date parts, while too young or too old marks only p.
        if (errorsSet.contains(12)) {
            fragment.binding.d.error = fragment.getString(R.string.fragment_registration_2_date_empty)
            fragment.binding.e.setHoldErrorState(true)
            fragment.binding.k.setHoldErrorState(true)
            fragment.binding.p.setHoldErrorState(true)
        } else if (errorsSet.contains(13)) {
            // The age limits come from AgeGroup and are formatted into the message.
            fragment.binding.d.error = fragment.getString(R.string.fragment_registration_2_date_error_young, AgeGroup.getMin())
            fragment.binding.p.setHoldErrorState(true)
        } else if (errorsSet.contains(14)) {
            fragment.binding.d.error = fragment.getString(R.string.fragment_registration_2_date_error_old, AgeGroup.getMax())
            fragment.binding.p.setHoldErrorState(true)
        }

        if (errorsSet.contains(15)) {
            fragment.binding.m.error = fragment.getString(R.string.fragment_registration_2_password_error_empty)
        } else if (errorsSet.contains(16)) {
            fragment.binding.m.error = fragment.getString(R.string.fragment_registration_2_password_short)
        } else if (errorsSet.contains(17)) {
            fragment.binding.m.error = fragment.getString(R.string.fragment_registration_2_password_long)
        } else if (errorsSet.contains(19)) {
            fragment.binding.m.error = fragment.getString(R.string.fragment_registration_2_password_no_latin)
        } else if (errorsSet.contains(18)) {
            fragment.binding.m.error = fragment.getString(R.string.fragment_registration_2_password_weak)
        }
    }
}
