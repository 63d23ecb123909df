/*
 * Splits the expiry field text into a month, its first two characters, and a year, everything
 * after them, then checks both with the validator. Every getter reads the input, so inputView must
 * be set first.
 */
package payment.cardform

import app.text.StringUtils2
import com.yandex.pay.core.ui.views.ExpirationDateInput
import payment.ui.ExpiryInputHandler
import payment.views.ExpiryDateView
import payment2.CardInputRequest
import payment2.ExpiryValidator
import payment2.ValidationError

class ExpiryController(private val validator: ExpiryValidator) {

    var inputView: ExpirationDateInput? = null
    var onExpiryChanged: ExpiryInputHandler? = null

    class ExpiryDate(val month: Int, val year: Int)

    fun getMonth(): String {
        val txt = requireInput().textFieldValue
        return if (txt.length >= 2) txt.substring(0, 2) else ""
    }

    fun getYear(): String {
        val txt = requireInput().textFieldValue
        // The year needs at least four characters, so 1225 gives month 12 and year 25, while 122
        // gives month 12 and an empty year.
        return if (txt.length >= 4) txt.substring(2) else ""
    }

    /**
     * Runs validate again and also requires both parts to be non-empty.
     */
    val isValid: Boolean
        get() = validate() == null &&
                !StringUtils2.isEmpty(getMonth()) &&
                !StringUtils2.isEmpty(getYear())

    fun requireInput(): ExpiryDateView =
        requireNotNull(inputView)

    fun validate(): ValidationError? =
        validator.validate(CardInputRequest(getMonth(), getYear()))
}
