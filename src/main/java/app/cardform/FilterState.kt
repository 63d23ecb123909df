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
)
