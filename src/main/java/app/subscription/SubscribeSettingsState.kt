/*
 * Immutable snapshot of subscription settings: loading and connectivity flags, city, rate,
 * subscription terms, auto-prolong flags and last error, all defaulted so an empty instance is
 * valid.
 */
package app.subscription

import org.joda.time.DateTime
import org.joda.time.Period

data class SubscribeSettingsState(
    val isLoading: Boolean = false,
    val isNetworkConnectionAvailable: Boolean = true,
    val city: String = "",
    val rate: Int = 0,
    val period: Period = Period.ZERO,
    val timesPerPeriod: Int = 0,
    val cost: Int = 0,
    val expires: DateTime? = null,
    val nextUp: DateTime? = null,
    val autoProlong: Boolean? = null,
    val autoProlongChangeConfirmation: Boolean? = null,
    val autoProlongChangeResult: Boolean? = null,
    val isInfoVisible: Boolean = false,
    val error: Exception? = null,
) {

    /**
     * False while loading, offline, or before autoProlong is known (null).
     */
    val isAutoProlongAvailable get() = isNetworkConnectionAvailable && !isLoading && autoProlong != null

}
