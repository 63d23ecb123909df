package app.checkout

/** The kind of a checkout's payment method; cards are the only kind offered. */
enum class PaymentType {
    Card,
}
