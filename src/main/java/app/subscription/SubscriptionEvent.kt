package app.subscription

import org.joda.time.DateTime
import org.joda.time.Period

/**
 * Sealed, so a `when` used as an expression over these events must cover every case or have an
 * else branch.
 */
internal sealed interface SubscriptionEvent {

    data class Loading(val isLoading: Boolean) : SubscriptionEvent

    data class Connectivity(val isAvailable: Boolean) : SubscriptionEvent

    data class Profile(val city: String) : SubscriptionEvent

    data class SearchRate(val rate: Int) : SubscriptionEvent

    /**
     * Only nextUp and autoProlong may be null here; expires is always set.
     */
    data class Subscription(
        val period: Period,
        val timesPerPeriod: Int,
        val cost: Int,
        val expires: DateTime,
        val nextUp: DateTime?,
        val autoProlong: Boolean?,
    ) : SubscriptionEvent

    data class AutoProlongChangeConfirmation(val enable: Boolean?) : SubscriptionEvent

    data class AutoProlongChangeResult(val enabled: Boolean?) : SubscriptionEvent

    data class InfoVisibility(val isVisible: Boolean) : SubscriptionEvent

    data class Error(val value: Exception?) : SubscriptionEvent

}
