/*
 * Checks a phone string with libphonenumber against phoneRegion and records the outcome in
 * lastCheckedPhone, phoneError and the Tel field flag. Numbers reported as too long leave those
 * three untouched.
 */
package ru.dalmenix.search2.activities.registration2

import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.flow.update

class RegistrationActivity2PhoneValidated(private val viewModel: RegistrationViewModel) : (String) -> Unit {
    override fun invoke(phone: String) {
        viewModel.apply {
            // Cleared on every call, including the too-long case that skips the rest.
            phoneChecking.update { false }
            // Any parse failure becomes null instead of propagating.
            val parsedPhone = try {
                phoneUtil.parse(phone, phoneRegion.value)
            } catch (ex: Throwable) {
                null
            }
            // Only a TOO_LONG result skips the update. A null parse still continues, so an empty
            // or unparseable entry gets an error.
            if (parsedPhone == null || phoneUtil.isPossibleNumberWithReason(parsedPhone) != PhoneNumberUtil.ValidationResult.TOO_LONG) {
                lastCheckedPhone.update { phone }
                // isValidNumber is given the possibly null parse; any exception there counts as
                // invalid.
                val valid = runCatching { phoneUtil.isValidNumber(parsedPhone) }.getOrNull() ?: false
                // Empty is checked before validity, so "" reports Empty rather than Invalid.
                if (phone.isEmpty()) {
                    phoneError.value = PhoneError.Empty
                } else if (!valid) {
                    phoneError.value = PhoneError.Invalid
                } else {
                    phoneError.value = null
                }
                // The Tel flag is true only when phoneError ended up null.
                fieldErrors[FieldName.Tel]?.update { phoneError.value == null }
            }
        }
    }
}
