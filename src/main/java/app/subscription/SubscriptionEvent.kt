/*
 * Events carrying data for the subscription settings screen; each payload matches fields of
 * SubscribeSettingsState with the same names, so one event describes one slice of that state.
 */
package app.subscription

import org.joda.time.DateTime
import org.joda.time.Period

sealed interface SubscriptionEvent {

    data class LoadingChanged(val loading: Boolean) : SubscriptionEvent

    data class ConnectivityChanged(val available: Boolean) : SubscriptionEvent

    data class Profile(val city: String) : SubscriptionEvent

    data class SearchRateChanged(val rate: Int) : SubscriptionEvent

    /**
     * Only expires is required here; nextUp and autoProlong may be null.
     */
    data class Subscription2(
        val period: Period,
        val timesPerPeriod: Int,
        val cost: Int,
        val expires: DateTime,
        val nextUp: DateTime?,
        val autoProlong: Boolean?,
    ) : SubscriptionEvent

    data class AutoProlongChangeConfirmation(val enabled: Boolean?) : SubscriptionEvent

    data class AutoProlongChangeResult(val enabled: Boolean?) : SubscriptionEvent

    data class InfoVisibilityChanged(val visible: Boolean) : SubscriptionEvent

    /**
     * The error itself may be null.
     */
    data class Failure(val error: Exception?) : SubscriptionEvent

}
