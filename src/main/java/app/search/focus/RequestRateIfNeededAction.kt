/*
 * Fetches the user's search profile data and pushes a rebuilt profile header into the rate state.
 * runCatching swallows any failure, which leaves the state unchanged.
 */
package app.search.focus

import ru.dalmenix.search2.data.ProfileData
import search.filters.SearchMainStateUi

class RequestRateIfNeededAction(private val viewModel: SearchMainViewModel) {

    suspend operator fun invoke() {
        runCatching {
            viewModel.searchRepository2.fetchSearchPosition()
        }.onSuccess { profileData: ProfileData ->
            val profileHeader = viewModel.buildProfileHeader(profileData)
            viewModel.dispatch(
                SearchMainStateUi.SearchStateUpdate.ChangeProfileRateState(profileHeader)
            )
        }
    }
}
