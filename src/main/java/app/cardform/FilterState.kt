package app.cardform

import app.billing.cards.FormState

/** Fields of the new-card form as the payment view model keeps them. */
data class FilterState(
    val paymentTarget: String = "",
    val cardNumber: String = "",
    val expiryMonth: String = "",
    val cvv: String = "",
    val cardholderName: String = "",
    val email: String = "",
    val rememberCard: Boolean = true,
    val isBelarus: Boolean = false,
    val phase: FormState.Phase = FormState.Phase.Idle,
    val isPaying: Boolean = false,
)
