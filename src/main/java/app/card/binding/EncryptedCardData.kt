/*
 * Encrypted card number and CVV that CardDataBindingStep copies into the BindingRequest.
 */
package app.card.binding

class EncryptedCardData(
    val encryptedNumber: String,
    val encryptedCvv: String,
)
