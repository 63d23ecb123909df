/*
 * Fills the bottom hint with the phone number through a format string, and formats a null phone as
 * an empty string.
 */
package registration2

import androidx.lifecycle.Observer
import mint.dating.R

class PhoneHintObserver(
    private val fragment: RegistrationCodeFragment2
) : Observer<String?> {

    override fun onChanged(value: String?) {
        val format = fragment.getString(R.string.fragment_registration_2_code_bottom_hint_fmt)
        fragment.binding.bottomHint.text = format.format(value.orEmpty())
    }

}
