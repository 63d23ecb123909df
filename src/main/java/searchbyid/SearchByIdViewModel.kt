/*
 * Holds the search-by-id screen state and handles its actions. reduce turns each update into a
 * copy of the previous state with one field replaced. handleAction turns user actions into such
 * updates, and for a valid search it starts a profile fetch whose listener later clears loading
 * and either sets an error or emits navigation. Connectivity is seeded at construction and then
 * kept current through callbacks.
 */
package searchbyid

import android.app.Application

import app.links.ServiceDelegate

import app.ui.flags.MviViewModel

import ru.dalmenix.search2.repositories.ProfilesRepository

import mint.dating.R

import search.SearchByIdState
import search.SearchByIdState.SearchAction
import search.SearchByIdState.SearchNavigation
import search.SearchByIdState.SearchUpdate

class SearchByIdViewModel(application: Application) :
    MviViewModel<SearchByIdState, SearchUpdate, SearchAction, SearchNavigation>(
        application, initialState = SearchByIdState()
    ) {
    private val mProfilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    init {
        // Seeding here means the connection checks on the screen use the network status from the
        // start, not only after the first connectivity change.
        makeChange(SearchUpdate.NetworkConnectionAvailableChanged(connected = isConnected()))
    }

    override fun onConnectivityChanged(connected: Boolean) {
        makeChange(SearchUpdate.NetworkConnectionAvailableChanged(connected))
    }

    override suspend fun reduce(prevState: SearchByIdState, update: SearchUpdate) = with(prevState) {
        when (update) {
            is SearchUpdate.NetworkConnectionAvailableChanged -> copy(isConnected = update.connected)
            is SearchUpdate.SearchTextChanged -> copy(text = update.text)
            is SearchUpdate.LoadingChanged -> copy(isLoading = update.isLoading)
            is SearchUpdate.ErrorChanged -> copy(error = update.error)
        }
    }

    override suspend fun handleAction(prevState: SearchByIdState, action: SearchAction) {
        when (action) {
            is SearchAction.TextChanged -> {
                makeChange(SearchUpdate.SearchTextChanged(text = action.text))
                // Typing clears a shown error, and it sends the clearing update only when there is
                // an error to clear.
                if (prevState.error != null) {
                    makeChange(SearchUpdate.ErrorChanged(error = null))
                }
            }
            SearchAction.InputFocused -> makeChange(SearchUpdate.ErrorChanged(error = null))
            SearchAction.SearchClicked -> {
                val text = prevState.text
                // With no digit at all, both indices are -1; substring then throws, the catch
                // leaves id at 0, and the invalid-text error is shown.
                val startIndex = text.indexOfFirst { it.isDigit() }
                val endIndex = text.indexOfLast { it.isDigit() }
                // The id is taken from the first to the last digit; anything unparsable leaves it at 0
                var id = 0L
                try {
                    // "id 12345" gives the range 3..7 and 12345. "12a34" keeps its inner letter
                    // and fails toLong, as do more than 19 digits; both end as 0.
                    id = text.substring(startIndex..endIndex).toLong()
                } catch (e: Exception) {
                }
                // An input of only zeros also parses to 0, so it gets the same invalid-text error
                // as unparsable input.
                if (id == 0L) {
                    makeChange(SearchUpdate.ErrorChanged(error = R.string.search_by_id_invalid_text_error))
                } else {
                    // Loading turns on before the fetch starts. SearchByIdResultListener turns it
                    // off again on both success and error.
                    makeChange(SearchUpdate.LoadingChanged(isLoading = true))
                    makeChange(SearchUpdate.ErrorChanged(error = null))
                    mProfilesRepo.fetchProfile(
                        id,
                        false,
                        false,
                        true,
                        callback = SearchByIdResultListener(this, id)
                    )
                }
            }
        }
    }

    override fun onErrorStateChanged(isError: Boolean) {
        makeChange(SearchUpdate.NetworkConnectionAvailableChanged(isError))
    }
}
