/*
 * Groups formatted subscription cost and period strings with an optional date and its kind.
 */
package app.settings2

import app.subscription.SubscriptionDateType

data class SettingsText(
    val periodicity: String,
    val summaryCost: String,
    val renewalCost: String,
    val date: String?,
    val dateType: SubscriptionDateType?
)
