package app.vip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Period
import ru.dalmenix.search2.data.exceptions.ErrorChangeSubscriptionStateException
import ru.dalmenix.search2.repositories.CancelVipSubscriptionCoroutine
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.RestoreVipSubscriptionCoroutine

class CloudsVipSubscribeSettingsViewModel @Inject constructor(private val prices: MainRepository,
                                                              private val repository: CloudsBillingRepository
) : ViewModel() {

    data class SettingsState(val isLoading: Boolean,
                             val period: Period?,
                             val timesPerPeriod: Int,
                             val cost: Double,
                             val nextDate: DateTime?,
                             val isActive: Boolean?,
                             val action: SettingsAction?,
                             val error: Exception?) {
        companion object {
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

    enum class SettingsAction { OnActivate, OnDeactivate }

    // Exceptions reaching this handler are ignored.
    class ErrorLogHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }

    }

    val state = MutableStateFlow(SettingsState.INITIAL)

    init {
        // Keyed by CoroutineExceptionHandler, so this element takes the handler slot of the launch
        // context and receives uncaught failures from this collector.
        viewModelScope.launch(ErrorLogHandler(CoroutineExceptionHandler)) {
            repository.getSubscriptionFlow()
                    .map {
                        it.subscription
                    }
                    .combine(prices.getFlow()) { subscription, prices ->
                        subscription to prices
                    }
                    .onEach { v ->
                        val (subscriptionInfo, prices) = v
                        // Until subscription info is loaded, only the loading flag changes and all
                        // other fields keep their previous values.
                        if (!subscriptionInfo.isLoaded()) {
                            state.update { it.copy(isLoading = true) }
                            return@onEach
                        }
                        // If any of these values is missing, the emission is dropped and state is
                        // left unchanged, so isLoading may stay true.
                        val productId = subscriptionInfo.productId ?: return@onEach
                        val subscription = subscriptionInfo.getSubscription() ?: return@onEach
                        val period = subscriptionInfo.period ?: return@onEach
                        val nextDate = subscriptionInfo.nextDate ?: return@onEach
                        val isActive = subscriptionInfo.isActive
                        val timesPerPeriod = subscription.timesPerPeriod
                        state.update {
                            it.copy(isLoading = false,
                                    isActive = isActive,
                                    timesPerPeriod = timesPerPeriod,
                                    // Keeps the current cost when the product has no price
                                    cost = prices.cloudsVip[productId]?.cost ?: it.cost,
                                    period = period,
                                    nextDate = nextDate)
                        }
                    }
                    .flowOn(repository.dispatchers.io)
                    .catch { e -> state.update { it.copy(error = e as Exception) } }
                    .collect()
        }
    }

    fun warningAgree() {
        viewModelScope.launch {
            try {
                state.update { it.copy(isLoading = true) }
                // A null isActive means the status is still unknown, so no request is sent and the
                // false result is reported as an error.
                val result = when (state.value.isActive) {
                    true -> {
                        withContext(repository.dispatchers.io, CancelVipSubscriptionCoroutine(repository, null))
                    }

                    false -> {
                        withContext(repository.dispatchers.io, RestoreVipSubscriptionCoroutine(repository, null))
                    }

                    else -> false
                }
                // A false result from cancel or restore is surfaced as
                // ErrorChangeSubscriptionStateException.
                if (!result) {
                    state.update {
                        it.copy(error = ErrorChangeSubscriptionStateException())
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                state.update { it.copy(error = e) }
            } finally {
                // Runs on success, on failure and on a false result, so the loading flag is always
                // cleared.
                state.update { it.copy(isLoading = false) }
            }
        }
    }

}
