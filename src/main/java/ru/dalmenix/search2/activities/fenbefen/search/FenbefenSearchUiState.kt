/*
 * Screen states for profile search: loading, limit or missing-avatar errors, empty results, an API
 * error, or loaded data.
 */
package ru.dalmenix.search2.activities.fenbefen.search

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

sealed class FenbefenSearchUiState {

    data object Loading : FenbefenSearchUiState()

    data object ErrorLimit : FenbefenSearchUiState()

    data object ErrorNoAvatar : FenbefenSearchUiState()

    data object Empty : FenbefenSearchUiState()

    data class Error(
        val error: TaborError,
    ): FenbefenSearchUiState()

    /**
     * The queue and both slots hold user ids, and the matching user objects are looked up in
     * cachedData.
     */
    data class Done(
        val cachedData: List<SympathyVoteUser> = mutableListOf(),
        val queue: List<Long>,
        val currentProfile: Long?,
        val nextProfile: Long?,
    ): FenbefenSearchUiState() {

        /**
         * Null when currentProfile is null or no cached user has that id.
         */
        val currentProfileUser: SympathyVoteUser?
            get() = cachedData.find { it.id == currentProfile }

        val nextProfileUser: SympathyVoteUser?
            get() = cachedData.find { it.id == nextProfile }
    }
}
