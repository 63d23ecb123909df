/*
 * Drives the settings screen for the top subscription. Work started in init and in
 * onErrorStateChanged turns repository data into SubscriptionEvent changes, and handleAction turns
 * UI events into changes or one-off AgreementAction events. In this class, state fields are
 * written only when makeChange passes a change to reduce, which copies SubscribeSettingsState with
 * the matching fields replaced. The subscription block refreshes first, then follows the billing
 * and pricing flows together to derive the period, cost, expiry and next charge date. Toggling
 * auto-prolong takes two steps: a click stores the proposed value as a pending confirmation, and
 * only a confirm event acts on it.
 */
package app.clouds.subscribe

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import app.subscription.AgreementAction
import app.subscription.SubscribeSettingsState
import app.subscription.SubscriptionEvent
import app.subscription.SubscriptionUiEvent
import app.ui.flags.MviViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ru.dalmenix.search2.data.exceptions.ErrorChangeSubscriptionStateException
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.PricingRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

/**
 * ViewModel для управления настройками.
 */
class CloudsTopSubscribeSettingsViewModel(
    application: Application,
) : MviViewModel<SubscribeSettingsState, SubscriptionEvent, SubscriptionUiEvent, AgreementAction>(
    application = application,
    initialState = SubscribeSettingsState(),
) {
    internal val cloudsBillingRepository by ServiceDelegate(CloudsBillingRepository::class.java)
    private val pricingRepository by ServiceDelegate(PricingRepository::class.java)
    internal val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    internal val authorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    init {
        // Seeds the connectivity flag before any loading starts, because later updates arrive only
        // through the override callbacks below.
        makeChange(SubscriptionEvent.ConnectivityChanged(isConnected()))
        viewModelScope.launch(
            SettingsCoroutineErrorHandler(CoroutineExceptionHandler.Key)
        ) {
            observeProfile()
        }
        viewModelScope.launch(
            ProfileCoroutineErrorHandler(CoroutineExceptionHandler.Key)
        ) {
            cloudsBillingRepository.refreshSubscriptions()
            // combine emits only once both flows have produced a value; it starts after
            // refreshSubscriptions returns, and a failure there stops the whole block.
            combine(
                cloudsBillingRepository.observeSubscriptions().map { it.top },
                pricingRepository.pricingFlow,
            ) { info, prices -> info to prices }.collectLatest { (subscribeInfo, prices) ->
                if (!subscribeInfo.isSubscriptionActive()) {
                    // An inactive subscription keeps the screen loading. Only a Subscription2
                    // change clears the flag, and one is produced only for an active subscription
                    // whose fields are all present.
                    makeChange(SubscriptionEvent.LoadingChanged(true))
                    return@collectLatest
                }
                // If any of these fields is missing, the emission is dropped and the previous
                // state stays shown.
                val id = subscribeInfo.activeSubscriptionId ?: return@collectLatest
                val subscription = subscribeInfo.findActiveSubscription() ?: return@collectLatest
                val period = subscribeInfo.activeSubscriptionPeriod ?: return@collectLatest
                val expires = subscribeInfo.activeSubscriptionExpiresDate ?: return@collectLatest
                val autoProlong = subscribeInfo.isAutoUpdate
                val timesPerPeriod = subscription.timesPerPeriod
                // A price missing from the map keeps the cost already in state, which is the
                // initial state's value until a price first arrives.
                val cost = prices.cloudsTop[id]?.cost ?: stateFlow.value.cost
                val nextUp = run {
                    val subscriptionNormal = subscribeInfo.findActiveSubscription() ?: return@run null
                    // Charges fall due every plan length counted from the purchase.
                    val nextUp = subscribeInfo.activeSubscriptionPurchaseDate ?: return@run null
                    val interval = subscriptionNormal.days
                    // A null auto-update flag counts as off here. The autoProlong value above
                    // passes null on to state, and AutoProlongClicked reports that as a failure.
                    val isAutoProlong = subscribeInfo.isAutoUpdate == true
                    var result = nextUp
                    val current = DateTime.now()
                    // A non-positive plan length would make the loop below never end, so no next
                    // date is given then.
                    if (interval <= 0) return@run null
                    // Сдвигаем дату следующего списания, пока она не окажется после текущего момента
                    while (!result.isAfter(current)) {
                        // Example: a purchase 45 days ago with a 30-day plan steps to 15 days ago,
                        // which is still not after now. It then steps to 15 days ahead, which is
                        // returned.
                        result = result.plusDays(interval)
                    }
                    // A next date that falls on the expiry day is shown only when auto-prolong is
                    // on; a date on any other day is always kept.
                    return@run if (isAutoProlong || result.toLocalDate() != expires.toLocalDate()) {
                        result
                    } else {
                        null
                    }
                }
                makeChange(
                    SubscriptionEvent.Subscription2(
                        period = period,
                        timesPerPeriod = timesPerPeriod,
                        cost = cost,
                        expires = expires,
                        nextUp = nextUp,
                        autoProlong = autoProlong,
                    )
                )
            }
        }
        viewModelScope.launch {
            // A failed lookup or a null result leaves the rate unchanged.
            val searchRate = runCatching { profilesRepository.getProfileSearchPosition() }
                .getOrNull() ?: return@launch
            makeChange(SubscriptionEvent.SearchRateChanged(searchRate))
        }
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        makeChange(SubscriptionEvent.ConnectivityChanged(isConnected))
    }

    override suspend fun handleAction(state: SubscribeSettingsState, action: SubscriptionUiEvent) {
        when (action) {
            SubscriptionUiEvent.HelpClicked -> {
                makeChange(SubscriptionEvent.InfoVisibilityChanged(true))
            }

            SubscriptionUiEvent.InfoDismissed -> {
                makeChange(SubscriptionEvent.InfoVisibilityChanged(false))
            }

            SubscriptionUiEvent.AgreementClicked -> {
                // The click is ignored unless auto-prolong is available.
                if (state.isAutoProlongAvailable) {
                    sendEvent(AgreementAction.OpenAgreement)
                }
            }

            SubscriptionUiEvent.AutoProlongClicked -> {
                if (!state.isAutoProlongAvailable) return
                val autoProlong = state.autoProlong
                if (autoProlong != null) {
                    // The pending value is the opposite of the current setting, that is, what the
                    // user is asked to switch to. An unknown (null) setting is reported as an
                    // error instead.
                    makeChange(SubscriptionEvent.AutoProlongChangeConfirmation(!autoProlong))
                } else {
                    makeChange(SubscriptionEvent.Failure(ErrorChangeSubscriptionStateException()))
                }
            }

            SubscriptionUiEvent.AutoProlongChangeConfirmed -> {
                val autoProlong = state.autoProlongChangeConfirmation ?: return
                // The pending value is cleared before acting, so a repeated confirm finds null and
                // returns. While loading, the request is dropped, not queued.
                makeChange(SubscriptionEvent.AutoProlongChangeConfirmation(null))
                if (!state.isLoading) {
                    viewModelScope.launch {
                        changeAutoProlong(autoProlong)
                    }
                }
            }

            SubscriptionUiEvent.AutoProlongChangeDismissed -> {
                makeChange(SubscriptionEvent.AutoProlongChangeConfirmation(null))
            }

            SubscriptionUiEvent.AutoProlongChangeMessageShown -> {
                makeChange(SubscriptionEvent.AutoProlongChangeResult(null))
            }

            SubscriptionUiEvent.ErrorShown -> {
                makeChange(SubscriptionEvent.Failure(null))
            }

            SubscriptionUiEvent.BackClicked -> {
                // Back first closes the info panel and finishes the screen only when the panel is
                // not shown.
                if (state.isInfoVisible) {
                    makeChange(SubscriptionEvent.InfoVisibilityChanged(false))
                } else {
                    sendEvent(AgreementAction.Finish)
                }
            }
        }
    }

    override suspend fun reduce(
        state: SubscribeSettingsState,
        change: SubscriptionEvent
    ): SubscribeSettingsState = when (change) {
        is SubscriptionEvent.ConnectivityChanged -> {
            state.copy(isNetworkConnectionAvailable = change.available)
        }

        is SubscriptionEvent.LoadingChanged -> {
            state.copy(isLoading = change.loading)
        }

        is SubscriptionEvent.Profile -> {
            state.copy(city = change.city)
        }

        is SubscriptionEvent.SearchRateChanged -> {
            state.copy(rate = change.rate)
        }

        is SubscriptionEvent.Subscription2 -> {
            // This is the only change that clears isLoading, and it replaces all subscription
            // fields at once.
            state.copy(
                isLoading = false,
                period = change.period,
                timesPerPeriod = change.timesPerPeriod,
                cost = change.cost,
                expires = change.expires,
                nextUp = change.nextUp,
                autoProlong = change.autoProlong,
            )
        }

        is SubscriptionEvent.InfoVisibilityChanged -> {
            state.copy(isInfoVisible = change.visible)
        }

        is SubscriptionEvent.AutoProlongChangeConfirmation -> {
            state.copy(autoProlongChangeConfirmation = change.enabled)
        }

        is SubscriptionEvent.AutoProlongChangeResult -> {
            state.copy(autoProlongChangeResult = change.enabled)
        }

        is SubscriptionEvent.Failure -> {
            state.copy(error = change.error)
        }
    }

    override fun onErrorStateChanged(isError: Boolean) {
        makeChange(SubscriptionEvent.ConnectivityChanged(isError))
        if (isError) {
            // Loading is raised before the refresh. The refresh result is ignored here, so new
            // data can reach state only through the subscription flow collected in init.
            // SilentExceptionHandler discards any refresh failure.
            viewModelScope.launch(SilentExceptionHandler(CoroutineExceptionHandler.Key)) {
                makeChange(SubscriptionEvent.LoadingChanged(true))
                cloudsBillingRepository.refreshSubscriptions()
            }
            // Repeats the search-rate load from init, with the same handling of failure.
            viewModelScope.launch {
                val searchRate = runCatching { profilesRepository.getProfileSearchPosition() }
                    .getOrNull() ?: return@launch
                makeChange(SubscriptionEvent.SearchRateChanged(searchRate))
            }
        }
    }
}
