/*
 * Holds the state of the invisible service screen and turns actions into state updates and one-off
 * effects. Actions reaching handleAction either emit changes through makeChange, which reduce
 * folds into a new immutable state copy, or send effects such as purchase requests, errors and
 * snackbars through sendEvent. Server work (loading the invisible state, toggling it, refreshing
 * the balance) runs in viewModelScope coroutines. A TaborErrorException while loading or toggling
 * clears the loading flag and becomes ShowError, while a failed balance fetch is ignored so the
 * balance from the local profile stays.
 */
package searchscreen

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import app.ui.flags.MviViewModel
import kotlinx.coroutines.launch
import links.requestSuspend
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.services.PutInvisibleSettingsCommand
import ru.dalmenix.search2.dao.CurrentProfileProvider
import ru.dalmenix.search2.repositories.ServicesRepository
import service.invisible.ui.ServiceInvisibleStateUi
import service.invisible.ui.ServiceInvisibleStateUi.ServiceInvisibleAction
import service.invisible.ui.ServiceInvisibleStateUi.ServiceInvisibleChange
import service.invisible.ui.ServiceInvisibleStateUi.ServiceInvisibleEffect
import service.invisible.ui.ServiceInvisibleVariantUi

class ServiceInvisibleViewModel(application: Application) :
    MviViewModel<ServiceInvisibleStateUi, ServiceInvisibleChange, ServiceInvisibleAction, ServiceInvisibleEffect>(
        application,
        ServiceInvisibleStateUi()
    ) {

    // region Services
    private val servicesRepository by ServiceDelegate(ServicesRepository::class.java)
    private val client by ServiceDelegate(CoreTaborClient::class.java)
    private val currentProfileProvider by ServiceDelegate(CurrentProfileProvider::class.java)
    // endregion

    init {
        // Инициализируем начальное состояние сети и данные профиля
        makeChange(ServiceInvisibleChange.ChangeNetworkConnectionAvailable(isConnected()))
        // Seeds the balance from the locally cached profile so the screen has a value before any
        // server fetch; reduce takes only profileInfo.balance from it.
        makeChange(ServiceInvisibleChange.ChangeProfile(currentProfileProvider.getCurrentProfile()))
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        makeChange(ServiceInvisibleChange.ChangeNetworkConnectionAvailable(isConnected))
    }

    override fun onErrorStateChanged(isError: Boolean) {
        makeChange(ServiceInvisibleChange.ChangeNetworkConnectionAvailable(isError))
    }

    /**
     * Public entry point that passes the action straight to dispatch.
     */
    fun onAction(action: ServiceInvisibleAction) {
        dispatch(action)
    }

    /**
     * Pure step from old state to new: each branch copies the state, changing only the fields its
     * change carries. With no else branch, every change subtype must be handled here.
     */
    override suspend fun reduce(
        state: ServiceInvisibleStateUi,
        change: ServiceInvisibleChange
    ): ServiceInvisibleStateUi {
        return when (change) {
            is ServiceInvisibleChange.ChangeNetworkConnectionAvailable -> {
                state.copy(isNetworkConnectionAvailable = change.isAvailable)
            }
            is ServiceInvisibleChange.ChangeInitialLoading -> {
                state.copy(isInitialLoading = change.isLoading)
            }
            is ServiceInvisibleChange.ChangePaymentProgress -> {
                state.copy(isPaymentInProgress = change.isProgress)
            }
            is ServiceInvisibleChange.ChangeProfile -> {
                state.copy(balance = change.profile.profileInfo.balance)
            }
            is ServiceInvisibleChange.ChangeBalance -> {
                state.copy(balance = change.balance)
            }
            is ServiceInvisibleChange.ChangePrices -> {
                // Each price entry becomes one variant, with cost as the price and param as the
                // number of days.
                val variants = change.prices.invisible.map {
                    ServiceInvisibleVariantUi(price = it.cost, days = it.param)
                }
                // Keeps the previous selection but pulls it into the new list's range. With
                // selection 3 and 2 variants it becomes 1. With an empty list the upper bound is
                // lifted from -1 to 0, so coerceIn(0, 0) gives 0 instead of throwing on min
                // greater than max.
                val selectedIndex = state.selectedVariantIndex.coerceIn(0, (variants.size - 1).coerceAtLeast(0))
                state.copy(variants = variants, selectedVariantIndex = selectedIndex)
            }
            is ServiceInvisibleChange.ChangeInvisibleState -> {
                // Also clears isInitialLoading, ending the spinner that callers turn on before
                // loadInvisibleState.
                state.copy(
                    isInitialLoading = false,
                    isServiceActive = change.isActive,
                    isInvisibleEnabled = change.isInvisibleEnabled,
                    invisibleEndDate = change.endDate,
                    invisibleConnectedDate = change.connectedDate,
                    activePlanDaysTotal = change.daysTotal
                )
            }
            is ServiceInvisibleChange.ChangeInvisibleEnabled -> {
                state.copy(isInvisibleEnabled = change.isEnabled)
            }
            is ServiceInvisibleChange.ChangeSelectedVariant -> {
                // Same clamp for a user pick: index 5 with 3 variants gives 2, and -1 gives 0.
                val selectedIndex = change.index.coerceIn(0, (state.variants.size - 1).coerceAtLeast(0))
                state.copy(selectedVariantIndex = selectedIndex)
            }
            is ServiceInvisibleChange.ChangeInfoDialogVisible -> {
                state.copy(isInfoDialogVisible = change.isVisible)
            }
        }
    }

    /**
     * state is the snapshot at handling time; coroutines launched below keep using it even if the
     * state changes meanwhile.
     */
    override suspend fun handleAction(state: ServiceInvisibleStateUi, action: ServiceInvisibleAction) {
        when (action) {
            is ServiceInvisibleAction.OnResume -> {
                // При возврате в фокус обновляем баланс
                val current = currentProfileProvider.getCurrentProfile()
                // Shows the locally cached balance at once; the server fetch below may overwrite
                // it later.
                makeChange(ServiceInvisibleChange.ChangeProfile(current))

                // Загружаем состояние невидимки
                viewModelScope.launch {
                    // The loading flag is cleared either by ChangeInvisibleState on success or by
                    // the catch in loadInvisibleState.
                    makeChange(ServiceInvisibleChange.ChangeInitialLoading(true))
                    loadInvisibleState()
                }

                // Обновляем баланс с сервера
                viewModelScope.launch {
                    // Runs alongside the state load, so either may finish first. Only
                    // TaborErrorException is caught here; other exceptions escape the coroutine.
                    try {
                        val balance = servicesRepository.fetchBalance()
                        makeChange(ServiceInvisibleChange.ChangeBalance(balance))
                    } catch (e: TaborErrorException) {
                        // Баланс из локального профиля остаётся
                    }
                }
            }
            is ServiceInvisibleAction.InfoClicked -> {
                makeChange(ServiceInvisibleChange.ChangeInfoDialogVisible(true))
            }
            is ServiceInvisibleAction.InfoDialogDismissed -> {
                makeChange(ServiceInvisibleChange.ChangeInfoDialogVisible(false))
            }
            is ServiceInvisibleAction.PricesLoaded -> {
                makeChange(ServiceInvisibleChange.ChangePrices(action.prices))
            }
            is ServiceInvisibleAction.VariantSelected -> {
                makeChange(ServiceInvisibleChange.ChangeSelectedVariant(action.index))
            }
            is ServiceInvisibleAction.InvisibleEnabledChanged -> {
                // Launched so the server round-trip does not block handling of later actions.
                viewModelScope.launch { changeInvisibleEnabledAction(action.isEnabled, state) }
            }
            is ServiceInvisibleAction.PayClicked -> {
                // Only the index is sent; whoever handles the effect performs the purchase.
                sendEvent(ServiceInvisibleEffect.BuyInvisible(state.selectedVariantIndex))
            }
            is ServiceInvisibleAction.BalanceClicked -> {
                sendEvent(ServiceInvisibleEffect.OpenBalanceRefill)
            }
            is ServiceInvisibleAction.PaymentProgressChanged -> {
                makeChange(ServiceInvisibleChange.ChangePaymentProgress(action.isProgress))
            }
            is ServiceInvisibleAction.PaymentNotEnoughMoney -> {
                val variant = state.variants.getOrNull(state.selectedVariantIndex)
                // Shortfall is price minus balance, floored at zero: price 100 and balance 30 give
                // 70, balance 150 gives 0. If no variant exists at the index, the price counts as
                // 0.
                val need = (variant?.price ?: 0) - state.balance
                sendEvent(ServiceInvisibleEffect.ShowNotEnoughMoney(if (need >= 0) need else 0))
            }
            is ServiceInvisibleAction.PaymentBought -> {
                // Сбрасываем прогресс и перезагружаем состояние
                makeChange(ServiceInvisibleChange.ChangePaymentProgress(false))

                // Reloads the service state and balance in parallel so the screen reflects the
                // purchase.
                viewModelScope.launch {
                    makeChange(ServiceInvisibleChange.ChangeInitialLoading(true))
                    loadInvisibleState()
                }
                viewModelScope.launch {
                    try {
                        val balance = servicesRepository.fetchBalance()
                        makeChange(ServiceInvisibleChange.ChangeBalance(balance))
                    } catch (e: TaborErrorException) {
                        // Баланс из локального профиля остаётся
                    }
                }

                // Sent right away, without waiting for the launched reloads to finish.
                sendEvent(ServiceInvisibleEffect.ShowInvisibleStateSnackbar(true))
            }
            is ServiceInvisibleAction.OwnerProfileChanged -> {
                makeChange(ServiceInvisibleChange.ChangeProfile(action.profile))
            }
        }
    }

    private suspend fun changeInvisibleEnabledAction(
        isEnabled: Boolean,
        state: ServiceInvisibleStateUi
    ) {
        // Not cleared on success here: loadInvisibleState clears it through ChangeInvisibleState,
        // or through its own catch if the load fails.
        makeChange(ServiceInvisibleChange.ChangeInitialLoading(true))
        try {
            client.requestSuspend(this, PutInvisibleSettingsCommand(isEnabled))
            // После переключения перезагружаем состояние
            loadInvisibleState()
        } catch (e: TaborErrorException) {
            // isInvisibleEnabled was not changed before the request, so after a failure the state
            // still holds the server's last known value.
            makeChange(ServiceInvisibleChange.ChangeInitialLoading(false))
            sendEvent(ServiceInvisibleEffect.ShowError(e.error))
        }
    }

    private suspend fun loadInvisibleState() {
        try {
            // Maps the server's createdAt to connectedDate in the screen state.
            val state = servicesRepository.getInvisibleState()
            makeChange(
                ServiceInvisibleChange.ChangeInvisibleState(
                    isActive = state.isActive,
                    isInvisibleEnabled = state.isInvisibleEnabled,
                    endDate = state.endDate,
                    connectedDate = state.createdAt,
                    daysTotal = state.daysTotal
                )
            )
            // При неактивной услуге показываем инфо-диалог
            if (!state.isActive) {
                // Runs on every load that finds the service inactive, so each resume or completed
                // toggle reopens the dialog until the service is active.
                makeChange(ServiceInvisibleChange.ChangeInfoDialogVisible(true))
            }
        } catch (e: TaborErrorException) {
            // Without this, a failed load would leave the spinner on, because ChangeInvisibleState
            // never arrives.
            makeChange(ServiceInvisibleChange.ChangeInitialLoading(false))
            sendEvent(ServiceInvisibleEffect.ShowError(e.error))
        }
    }
}
