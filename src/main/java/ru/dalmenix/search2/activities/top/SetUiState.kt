/*
 * Fills the subscription block's text views from a UiState. It sets a uses-per-period line, a cost
 * line with its renewal interval, and an expiry line plus a status line whose strings depend on
 * autoProlong. Counts are passed to plural resources, so each number gets its matching grammatical
 * form.
 */
package ru.dalmenix.search2.activities.top

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.CloudsTopSubscribeBlockBinding
import ru.dalmenix.search2.isTrue
import ru.dalmenix.search2.toReadableDateString

fun CloudsTopSubscribeBlockBinding.setUiState(uiState: CloudsTopSubscribeSettingsViewModel.UiState) {
    subscriptionPeriodTextView.text = root.context.getString(
        R.string.clouds_top_subscription_settings_period,
        uiState.timesPerPeriod,
        root.context.resources.getQuantityString(R.plurals.base_times, uiState.timesPerPeriod),
        uiState.period.toReadableDateString(root.context, false, true)
    )

    subscriptionPeriodCostTextView.text = root.context.resources.getString(
        R.string.clouds_top_subscription_settings_period_cost,
        uiState.cost,
        root.context.resources.getQuantityString(R.plurals.base_rubles, uiState.cost),
        root.context.resources.getQuantityString(
            when {
                // The weekly plural is used only when the period has weeks. The quantity below is
                // the first non-zero of years, months, weeks and days, so a two-week period uses
                // base_every_weeks with 2, and a one-month period uses base_every with 1.
                uiState.period.weeks > 0 -> R.plurals.base_every_weeks
                else -> R.plurals.base_every
            },
            when {
                uiState.period.years > 0 -> uiState.period.years
                uiState.period.months > 0 -> uiState.period.months
                uiState.period.weeks > 0 -> uiState.period.weeks
                else -> uiState.period.days
            }
        ),
        uiState.period.toReadableDateString(root.context, false, true)
    )

    // Both branches format expires with the base_date_format pattern; only the chosen strings
    // differ.
    if (uiState.autoProlong.isTrue()) {
        subscriptionExpiresTextView.text = root.context.getString(
            R.string.clouds_top_subscription_settings_expires,
            uiState.expires.toString(root.context.getString(R.string.base_date_format))
        )
        subscriptionEnabledTextView.text =
            root.context.getString(R.string.clouds_top_subscription_settings_enabled)
    } else {
        subscriptionExpiresTextView.text = root.context.getString(
            R.string.clouds_top_subscription_settings_finish,
            uiState.expires.toString(root.context.getString(R.string.base_date_format))
        )
        subscriptionEnabledTextView.text =
            root.context.getString(R.string.clouds_top_subscription_settings_disabled)
    }
}
