package app.cardform

import app.billing.cards.FormState

/**
 * Fields of the new-card form, named as the form's UI reads them. [isLoading] is set while a
 * payment runs, which locks the fields.
 */
data class FilterState(
    val amount: String = "",
    val cardNumber: String = "",
    val expiration: String = "",
    val cvc: String = "",
    val owner: String = "",
    val email: String = "",
    val saveCard: Boolean = true,
    val isBelarus: Boolean = false,
    val phase: FormState.Phase = FormState.Phase.Idle,
    val isLoading: Boolean = false,
    /** False while there is no network connection. */
    val isEnabled: Boolean = true,
    /** The form's error message, shown once as a snackbar; empty when there is none. */
    val errorText: String = "",
) {
    enum class CardNumberError { Empty, Invalid }

    /** A full-length number that fails the Luhn check is invalid. */
    val cardNumberError: CardNumberError?
        get() = if (cardNumber.length >= 16 && !isValidCardNumber()) CardNumberError.Invalid else null

    /** Four digits that name no month, or a month already past. */
    val expirationError: Boolean
        get() {
            val digits = expiration.filter { it.isDigit() }
            if (digits.length != 4) return false
            val month = digits.take(2).toInt()
            val now = java.util.Calendar.getInstance()
            val current = now.get(java.util.Calendar.YEAR) * 12 + now.get(java.util.Calendar.MONTH) + 1
            return month !in 1..12 || (2000 + digits.drop(2).toInt()) * 12 + month < current
        }

    /** A CVC is at most three digits. */
    val cvvError: Boolean
        get() = cvc.length > 3 || cvc.any { !it.isDigit() }

    /** Outside Belarus the form tells that Mir cards are taken. */
    val showLogo: Boolean
        get() = !isBelarus

    /** Luhn check of the digits. */
    fun isValidCardNumber(): Boolean {
        val digits = cardNumber.filter { it.isDigit() }.map { it - '0' }
        if (digits.isEmpty()) return false
        val sum = digits.reversed().mapIndexed { i, d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d }.sum()
        return sum % 10 == 0
    }
}
