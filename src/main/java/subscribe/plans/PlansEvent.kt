/*
 * Closed set of inputs to the plans screen. These are user taps (back, help, agreement, subscribe,
 * choosing a plan by id) and results from loading subscriptions and the profile.
 */
package subscribe.plans

import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.Subscription

sealed interface PlansEvent {
    data object BackClicked : PlansEvent
    data object HelpClicked : PlansEvent
    data object AgreementClicked : PlansEvent
    data object SubscribeClicked : PlansEvent
    data class PlanSelected(
        val id: String,
    ) : PlansEvent

    data class SubscriptionsLoaded(
        val subscriptions: List<Subscription>,
    ) : PlansEvent
    data class SubscriptionsFailed(
        val throwable: Throwable,
    ) : PlansEvent
    /**
     * Reports the loading flag on its own, so the flag can change apart from a success or failure
     * event.
     */
    data class SubscriptionsLoadingChanged(
        val isLoading: Boolean,
    ) : PlansEvent

    /**
     * Carries ProfileData, which is a different type from CloudsTopSubscribePlansState.Profile, so
     * it must be converted before it can be stored in the state.
     */
    data class ProfileLoaded(
        val profile: ProfileData,
    ) : PlansEvent
}
