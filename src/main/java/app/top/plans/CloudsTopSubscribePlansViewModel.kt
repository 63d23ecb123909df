/*
 * Drives the subscription plans screen: handleAction turns each PlansEvent into either a one-off
 * PlansEffect through sendEvent or a PlansUiState change through makeChange, and reduce applies
 * each change as a copy of CloudsTopSubscribePlansState. The chosen plan id is kept in a field and
 * in the SavedStateHandle, so it survives recreation and seeds the initial state. Connectivity and
 * a processing flag gate plan selection, the agreement link and payment. The profile's search
 * position is fetched at most once per instance, after the first profile arrives.
 */
package app.top.plans

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import app.ui.flags.MviViewModel
import kotlinx.coroutines.launch
import ru.dalmenix.search2.repositories.ProfilesRepository
import subscribe.plans.CloudsTopSubscribePlansState
import subscribe.plans.PlansEffect
import subscribe.plans.PlansEvent
import subscribe.plans.PlansUiState

class CloudsTopSubscribePlansViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle
) : MviViewModel<CloudsTopSubscribePlansState, PlansUiState, PlansEvent, PlansEffect>(
    application,
    CloudsTopSubscribePlansState(
        selectedId = savedStateHandle[SELECTED_ID_STATE] ?: ""
    )
) {
    private val profilesRepository: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    /**
     * Set before the coroutine starts, so a second ProfileLoaded that arrives before the fetch
     * ends does not launch another request.
     */
    private var requestedSearchRate = false
    /**
     * Mirrors the last SubscriptionsLoadingChanged value; while true, plan selection, agreement
     * and subscribe clicks are ignored.
     */
    private var isProcessing = false
    /**
     * handleAction reads the selection from this field, not from the state argument; an empty
     * string means no plan is chosen.
     */
    private var selectedId = savedStateHandle.get<String>(SELECTED_ID_STATE) ?: ""

    init {
        // Pushes the current connectivity at construction, so the state does not wait for the
        // first callback.
        makeChange(PlansUiState.Connectivity(isConnected()))
    }

    override fun onConnectivityChanged(connected: Boolean) {
        makeChange(PlansUiState.Connectivity(connected))
    }

    /**
     * Error state changes are mapped to the same Connectivity change, so the flag is read as
     * network availability.
     */
    override fun onErrorStateChanged(connected: Boolean) {
        makeChange(PlansUiState.Connectivity(connected))
    }

    override suspend fun handleAction(
        state: CloudsTopSubscribePlansState,
        action: PlansEvent
    ) {
        when (action) {
            PlansEvent.BackClicked -> sendEvent(PlansEffect.NavigateBack)
            PlansEvent.HelpClicked -> sendEvent(PlansEffect.OpenHelp)
            is PlansEvent.PlanSelected -> {
                // When offline or loading, the tap is dropped, and the field, saved handle and
                // state keep the previous plan.
                if (!isConnected() || isProcessing) return

                selectedId = action.id
                // Stored under the same key read at construction, so the choice is restored after
                // the process is recreated.
                savedStateHandle[SELECTED_ID_STATE] = action.id

                makeChange(PlansUiState.SelectedPlan(action.id))
            }

            is PlansEvent.ProfileLoaded -> {
                val info = action.profile.profileInfo

                makeChange(
                    PlansUiState.Profile(
                        CloudsTopSubscribePlansState.Profile(
                            city = info.city,
                            gender = info.gender,
                            rate = info.rate,
                        )
                    )
                )
                if (!requestedSearchRate) {
                    requestedSearchRate = true

                    viewModelScope.launch {
                        val rate = getRate()
                        makeChange(PlansUiState.SearchRate(rate))
                    }
                }
            }

            is PlansEvent.SubscriptionsFailed -> {
                sendEvent(PlansEffect.ShowError(action.throwable))
            }

            is PlansEvent.SubscriptionsLoaded -> {
                // Sorted before the default is picked, so if several plans match the weekly rule,
                // the first one in this order wins.
                val items = action.subscriptions.sortedWith(SubscriptionPeriodComparator())

                // Without a saved choice, preselect the plan used 7 times per 7-day period
                val resolvedSelectedId = selectedId.ifEmpty {
                    // If no plan matches, this gives an empty id, so SubscribeClicked sends
                    // nothing until the user picks a plan.
                    items.firstOrNull { it.period.toStandardDays().days == 7 && it.timesPerPeriod == 7 }?.id
                        .orEmpty()
                }

                selectedId = resolvedSelectedId
                // Saved even when empty, so a later load tries the default again rather than
                // keeping a stale id.
                savedStateHandle[SELECTED_ID_STATE] = resolvedSelectedId

                makeChange(
                    PlansUiState.Subscriptions(
                        items = items,
                        selectedId = resolvedSelectedId
                    )
                )
            }

            is PlansEvent.SubscriptionsLoadingChanged -> {
                isProcessing = action.isLoading

                makeChange(
                    PlansUiState.Loading(action.isLoading)
                )
            }

            PlansEvent.AgreementClicked -> {
                if (isConnected() && !isProcessing) {
                    sendEvent(PlansEffect.OpenAgreement)
                }
            }

            PlansEvent.SubscribeClicked -> {
                // All three checks must pass; for example, with an empty selectedId, the click is
                // ignored even when online and idle.
                if (selectedId.isNotEmpty() && isConnected() && !isProcessing) {
                    sendEvent(PlansEffect.OpenPayment(selectedId))
                }
            }
        }
    }

    override suspend fun reduce(
        state: CloudsTopSubscribePlansState,
        change: PlansUiState
    ): CloudsTopSubscribePlansState {
        // Each variant replaces only its own fields, so changes from the launched rate fetch and
        // from events can arrive in any order.
        return when (change) {
            is PlansUiState.Connectivity -> {
                state.copy(isNetworkConnectionAvailable = change.isAvailable)
            }

            is PlansUiState.Loading -> {
                state.copy(isLoading = change.value)
            }

            is PlansUiState.SearchRate -> {
                state.copy(searchRate = change.value)
            }

            is PlansUiState.Profile -> {
                state.copy(profile = change.value)
            }

            is PlansUiState.SelectedPlan -> {
                state.copy(selectedId = change.id)
            }

            is PlansUiState.Subscriptions -> {
                state.copy(
                    subscriptions = change.items,
                    selectedId = change.selectedId
                )
            }
        }
    }

    /**
     * Any failure is logged and reported as rate 0, so the screen still receives a
     * SearchRate change.
     */
    private suspend fun getRate(): Int {
        return try {
            profilesRepository.getProfileSearchPosition()
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

    companion object {
        /**
         * The one key used for both reading and writing the selected plan id in the
         * SavedStateHandle.
         */
        private const val SELECTED_ID_STATE = "SELECTED_ID_STATE"
    }
}
