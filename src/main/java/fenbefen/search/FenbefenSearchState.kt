/*
 * Screen states of the search. Only Done carries data: the cached profiles, an id queue and the
 * ids of the current and next profiles, which the two finders look up in the cache.
 */
package fenbefen.search

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

sealed class FenbefenSearchState {
    data class Done(
        val cachedData: List<SympathyVoteUser>,
        val queue: List<Long>,
        val currentProfile: Long?,
        val nextProfile: Long?,
    ) : FenbefenSearchState() {
        fun findCurrentUser(): SympathyVoteUser? {
            // Returns null when the id is null or its profile is not cached.
            return cachedData.firstOrNull { currentProfile != null && it.id == currentProfile }
        }

        fun findNextUser(): SympathyVoteUser? {
            return cachedData.firstOrNull { nextProfile != null && it.id == nextProfile }
        }
    }

    data object Loading : FenbefenSearchState()
    data object Empty : FenbefenSearchState()
    data class Error(val error: TaborError) : FenbefenSearchState()
    data object ErrorNoAvatar : FenbefenSearchState()
    data object ErrorLimit : FenbefenSearchState()
}
