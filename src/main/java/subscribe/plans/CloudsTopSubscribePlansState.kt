/*
 * Holds the immutable state of the subscription plans screen. By default there are no plans, no
 * selection, no profile or rate, nothing is loading and the network counts as available.
 */
package subscribe.plans

import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.structures.enums.Gender
data class CloudsTopSubscribePlansState(
    val subscriptions: List<Subscription> = emptyList(),
    val selectedId: String = "",
    val profile: Profile? = null,
    val searchRate: Int? = null,
    val isLoading: Boolean = false,
    val isNetworkConnectionAvailable: Boolean = true,
) {
    /**
     * Holds the profile fields kept for the screen: city, gender and rate.
     */
    data class Profile(
        val city: String,
        val gender: Gender,
        val rate: Int,
    )
}
