/*
 * Acts as a one-argument function whose behavior depends on count. With count 0, initial is an
 * ErrorHandlingFragment and the argument a TaborError; the error is shown and Unit is returned.
 * Any other count treats initial as a SympathyVoteUser and the argument as a VoteState, and
 * returns that state with the user placed in the vote slots.
 */
package billing2

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import fenbefen.search.FenbefenSearchState

class SympathyVoteReducer(
    private val count: Int,
    private val initial: Any,
) : (Any?) -> Any? {
    override fun invoke(state1: Any?): Any? {
        when(count) {
            0 -> {
                val fragment = this.initial as ErrorHandlingFragment
                val error = state1 as TaborError
                fragment.transition.showFragmentErrorText(fragment, error)
                return Unit
            }
            else -> {
                val payload = this.initial as SympathyVoteUser
                val state = state1 as FenbefenSearchState.VoteState
                val queue = state.queue
                val lastProfileId = state.nextProfile
                var cache = state.cachedData
                val profileId = state.currentProfile
                // A user already current, next or queued leaves the state unchanged; otherwise it
                // is cached once by id and fills the first empty slot.
                return if (profileId == payload.id || lastProfileId == payload.id || payload.id in queue) {
                    state
                } else {
                    if (cache.none { it.id == payload.id }) {
                        cache = cache + payload
                    }
                    if (profileId == null) {
                        state.copy(currentProfile = payload.id, cachedData = cache)
                    } else {
                        if (lastProfileId == null) {
                            state.copy(nextProfile = payload.id, cachedData = cache)
                        } else {
                            // Both slots are full, so the old next moves to the front of the
                            // queue: current A, next B, queue [C] plus D gives next D, queue [B,
                            // C].
                            state.copy(
                                queue = listOf(lastProfileId) + queue,
                                nextProfile = payload.id,
                                cachedData = cache
                            )
                        }
                    }
                }
            }
        }
    }
}
