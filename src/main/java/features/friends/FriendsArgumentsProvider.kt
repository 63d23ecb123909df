/*
 * Picks the filter type whose enum name exactly equals the FRIENDS_DESTINATION argument. Missing
 * arguments, a missing key or an unmatched name all fall back to Friends.
 */
package features.friends

import androidx.fragment.app.Fragment

class FriendsArgumentsProvider(private val receiver: Fragment) : () -> RequestFilters.RequestFilterType {
    override fun invoke(): RequestFilters.RequestFilterType {
        return receiver.arguments?.getString("FRIENDS_DESTINATION")?.let { fromInstanceId ->
            RequestFilters.RequestFilterType.entries.find { it.name == fromInstanceId }
        } ?: RequestFilters.RequestFilterType.Friends
    }
}
