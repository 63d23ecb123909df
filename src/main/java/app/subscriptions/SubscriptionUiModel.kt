/*
 * Display strings for one subscription card, built by SubscriptionItem.
 */
package app.subscriptions

data class SubscriptionUiModel(
    val priceText: String,
    val duration: String,
    val ecoText: String?,
    val discountText: String?,
    val specialText: String?
)
