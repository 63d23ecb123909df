package app.subscription

/**
 * Which date a subscription's settings show: the next charge of an auto-renewed plan, or the end
 * of a multi-use plan that does not renew.
 */
enum class SubscriptionDateType {
    NextUp,
    Expiration,
}
