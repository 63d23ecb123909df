/*
 * Takes user ids from conflatedEvents and loads extra data for each cached profile that still
 * lacks profileInfo. The loaded copy then replaces that profile in the Done state.
 */
package fenbefen.search

import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.loadExtraData

suspend fun FenbefenSearchViewModel.consumeInfoLoadRequests() {
    for (user in conflatedEvents) {
        val item = state.value.asDone()?.cachedData?.firstOrNull { it.id == user } ?: continue

        if (item.profileInfo != null) continue
        try {
            profilesRepo.loadExtraData(item)
                .let { sympathyVoteUser ->
                    state.updateDone { it.copy(cachedData = it.cachedData.map { if (it.id == sympathyVoteUser.id) sympathyVoteUser else it }) }
                }
        } catch (error: TaborErrorException) {
            // Errors without a payload are dropped silently.
            error.error?.let { error ->
                handleError(error)
            }
        }
    }
}
