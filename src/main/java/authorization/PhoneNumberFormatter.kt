/*
 * Returns a normalized phone string or null. The input, after p_2.b0, must be non-empty and
 * contain only digits, characters passing b_2.d, or "+()-.". Null also results when phoneUtil.r
 * throws e_2, phoneNumber.e is set, or phoneUtil.m returns false.
 */
package authorization

import cp.b_2
import java.util.Locale
import ni.e_2
import ni.f_2
import wp.p_2

object PhoneNumberFormatter {
    private val phoneUtil = f_2.d()

    fun normalize(value: String, region: String): String? {
        val normalizedInput = p_2.b0(value).toString()
        if (normalizedInput.isEmpty()) {
            return null
        }
        for (char in normalizedInput) {
            if (!char.isDigit() && !b_2.d(char) && !p_2.z("+()-.", char)) {
                return null
            }
        }
        return try {
            // Uppercasing with Locale.ROOT keeps region codes the same under any device locale.
            val phoneNumber = phoneUtil.r(normalizedInput, region.uppercase(Locale.ROOT))
            if (phoneNumber.e || !phoneUtil.m(phoneNumber)) {
                null
            } else {
                phoneUtil.c(phoneNumber, f_2.a_2.E164)
            }
        } catch (e: e_2) {
            null
        }
    }
}
