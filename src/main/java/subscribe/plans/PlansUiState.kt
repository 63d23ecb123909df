/*
 * Sealed set of partial UI updates, each carrying one slice of the plans screen state:
 * connectivity, the loading flag, profile, search rate, subscriptions with their selection, or the
 * selected plan alone.
 */
package subscribe.plans

import ru.dalmenix.search2.data.Subscription

sealed interface PlansUiState {
    data class Connectivity(
        val isAvailable: Boolean,
    ) : PlansUiState

    data class Loading(
        val value: Boolean,
    ) : PlansUiState

    data class Profile(
        val value: CloudsTopSubscribePlansState.Profile,
    ) : PlansUiState

    data class SearchRate(
        val value: Int,
    ) : PlansUiState

    /**
     * Sends the list together with the current selection, so the selection can be shown against
     * the list it refers to.
     */
    data class Subscriptions(
        val items: List<Subscription>,
        val selectedId: String,
    ) : PlansUiState

    data class SelectedPlan(
        val id: String,
    ) : PlansUiState
}
