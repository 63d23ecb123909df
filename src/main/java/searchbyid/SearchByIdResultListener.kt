/*
 * Receives the result of one profile lookup and turns it into changes on the search view model. On
 * either outcome it first turns loading off. A failure then shows the not-found message, whatever
 * the error is, and a success asks for navigation to the looked-up profile id.
 */
package searchbyid

import mint.dating.R

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.ProfilesRepository

import search.SearchByIdState.SearchNavigation
import search.SearchByIdState.SearchUpdate

internal class SearchByIdResultListener(
    private val viewModel: SearchByIdViewModel,
    private val profileId: Long,
) : ProfilesRepository.ProfileRequestCallback {

    /**
     * The incoming error is not inspected, so every failure shows the same not-found message.
     */
    override fun onError(error: TaborError) {
        viewModel.makeChange(SearchUpdate.LoadingChanged(isLoading = false))
        viewModel.makeChange(SearchUpdate.ErrorChanged(error = R.string.search_by_id_not_found_error))
    }

    override fun onSuccess(data: ProfileData) {
        viewModel.makeChange(SearchUpdate.LoadingChanged(isLoading = false))
        // The event carries the id this listener was built with, which is the id the view model
        // searched for.
        viewModel.sendEvent(SearchNavigation.OpenProfile(profileId = profileId))
    }
}
