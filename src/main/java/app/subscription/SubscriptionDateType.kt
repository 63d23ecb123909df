package app.subscription

/** Which date the subscription settings show: the next charge or the end of the paid time. */
enum class SubscriptionDateType {
    NextUp,
    Expiration,
}
