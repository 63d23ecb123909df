/*
 * Keeps one state flow for the VIP subscription settings and changes the subscription's renewal on
 * request. On creation it follows the repository's VIP subscription info together with the price
 * flow, and copies the running plan's period, uses per period, cost, expiry date and renewal flag
 * into that state. Code outside the class, such as the toggle click listener, writes actions and
 * errors into the same state, and clearAction resets the action once it has been handled.
 * warningAgree picks between cancelling and restoring from isActive in the current state, so it
 * relies on the observer having filled that field first.
 */
package app.vip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.links.ServiceDelegate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Period
import ru.dalmenix.search2.data.exceptions.ErrorChangeSubscriptionStateException
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.PricingRepository
import ru.dalmenix.search2.repositories.cancelVipSubscription
import ru.dalmenix.search2.repositories.restoreVipSubscription

class CloudsVipSubscribeSettingsViewModel : ViewModel() {
    private val prices by ServiceDelegate(PricingRepository::class.java)
    private val repository by ServiceDelegate(CloudsBillingRepository::class.java)

    /**
     * Snapshot the screen reads. isActive stays null until an active subscription with every
     * needed field has been seen, and both warningAgree and the toggle listener treat null as an
     * unknown state.
     */
    data class SettingsState(val isLoading: Boolean,
                             val period: Period?,
                             val timesPerPeriod: Int,
                             val cost: Double,
                             val nextDate: DateTime?,
                             val isActive: Boolean?,
                             val action: SettingsAction?,
                             val error: Exception?) {
        companion object {
            /**
             * Starts in loading with nothing known: cost 0.0, timesPerPeriod 0 and isActive null.
             */
            val INITIAL = SettingsState(isLoading = true,
                    period = null,
                    timesPerPeriod = 0,
                    cost = 0.toDouble(),
                    nextDate = null,
                    isActive = null,
                    action = null,
                    error = null)
        }
    }

    /**
     * Set by the toggle listener: OnActivate when renewal is off, OnDeactivate when it is on.
     */
    enum class SettingsAction { OnActivate, OnDeactivate }

    // Exceptions reaching this handler are ignored.
    class ErrorLogHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }

    }

    val state = MutableStateFlow(SettingsState.INITIAL)

    init {
        // Passing the CoroutineExceptionHandler companion key registers this element as the
        // coroutine's exception handler, so anything escaping the chain below is swallowed rather
        // than reaching the default handler.
        viewModelScope.launch(ErrorLogHandler(CoroutineExceptionHandler)) {
            // flowOn further down moves everything above it, including the onStart refresh and the
            // onEach state updates, onto Dispatchers.IO. catch stores the first upstream error in
            // the state, and the collection then ends.
            repository.observeSubscriptions()
                    .map {
                        it.vip
                    }
                    .combine(prices.pricingFlow) { subscription, prices ->
                        subscription to prices
                    }
                    .onEach { v ->
                        val (subscriptionInfo, prices) = v
                        // Without a running subscription only the loading flag changes and all
                        // other fields keep their previous values.
                        if (!subscriptionInfo.isSubscriptionActive()) {
                            state.update { it.copy(isLoading = true) }
                            return@onEach
                        }
                        // Any missing field skips the update and leaves the whole previous state
                        // as it was, including the loading flag.
                        val productId = subscriptionInfo.activeSubscriptionId ?: return@onEach
                        val subscription = subscriptionInfo.findActiveSubscription() ?: return@onEach
                        val period = subscriptionInfo.activeSubscriptionPeriod ?: return@onEach
                        // The paid time runs out (and a renewal falls due) at the expiry date.
                        val nextDate = subscriptionInfo.activeSubscriptionExpiresDate ?: return@onEach
                        // Whether the subscription renews itself: cancelling turns it off,
                        // restoring on again.
                        val isActive = subscriptionInfo.isAutoUpdate
                        val timesPerPeriod = subscription.timesPerPeriod
                        state.update {
                            it.copy(isLoading = false,
                                    isActive = isActive,
                                    timesPerPeriod = timesPerPeriod,
                                    // Keeps the current cost when the product has no price
                                    cost = prices.cloudsVip[productId]?.cost?.toDouble() ?: it.cost,
                                    period = period,
                                    nextDate = nextDate)
                        }
                    }
                    // The plans are loaded before the state is followed.
                    .onStart { repository.refreshSubscriptions() }
                    .flowOn(Dispatchers.IO)
                    .catch { e -> state.update { it.copy(error = e as Exception) } }
                    .collect()
        }
    }

    /** The asked action has been taken up by the screen; the next state asks nothing. */
    fun clearAction() {
        state.update { it.copy(action = null) }
    }

    /**
     * Applies the requested change on Dispatchers.IO: it cancels when renewal is on and restores
     * when it is off. A false result, or a null isActive, stores
     * ErrorChangeSubscriptionStateException. A thrown exception is stored as the error instead.
     * The method never sets isActive itself.
     */
    fun warningAgree() {
        viewModelScope.launch {
            try {
                state.update { it.copy(isLoading = true) }
                val result = when (state.value.isActive) {
                    true -> {
                        withContext(Dispatchers.IO) { repository.cancelVipSubscription() }
                    }

                    false -> {
                        withContext(Dispatchers.IO) { repository.restoreVipSubscription() }
                    }

                    else -> false
                }
                if (!result) {
                    state.update {
                        it.copy(error = ErrorChangeSubscriptionStateException())
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                state.update { it.copy(error = e) }
            } finally {
                // Runs after success, a false result or an exception, so the loading flag set at
                // the start is always cleared here.
                state.update { it.copy(isLoading = false) }
            }
        }
    }

}
