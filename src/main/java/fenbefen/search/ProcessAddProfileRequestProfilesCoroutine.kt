/*
 * Fetches voters for the view model's mode and other user, dropping those whose ids are already in
 * profileIds.
 */
package fenbefen.search

import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

suspend fun FenbefenSearchViewModel.processAddProfileRequestProfiles(
    profileIds: ArrayList<Long>,
): List<SympathyVoteUser> {
    val voters = fenbefenRepo.fetchVoters(mode, otherUserId)
    return voters.filter { it.id !in profileIds }
}
