/*
 * Fetches VIP status. For non-VIP users, it runs the main and advanced draft forms through
 * defaultAgeRange, and it saves a changed main form and sends an event about it before dispatching
 * ApplyVipSearchAvailability.
 */
package app.search.focus

import kotlinx.coroutines.CoroutineScope
import searchmodel.SearchMainState

/**
 * Запрашивает VIP-статус и применяет его к основной и расширенной формам поиска.
 */
internal class RequestVipStateJob(private val viewModel: SearchMainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching { viewModel.getSearchRepository2().fetchVipState() }
        // A failed fetch ends the job silently, and no state change is dispatched.
        if (result.isFailure) return
        val isVip = result.getOrThrow()

        val state = viewModel.store.stateFlow.value
        val profileData = viewModel.getSearchRepository2().ownProfile.get()
        val searchMainFormState = if (isVip) state.formState else SearchMainViewModel.defaultAgeRange(state.formState, profileData)
        // A null advanced draft stays null.
        val advancedDraftAgeRange = state.advancedDraftFormState?.let {
            if (isVip) it else SearchMainViewModel.defaultAgeRange(it, profileData)
        }
        if (!isVip) {
            if (searchMainFormState != state.formState) {
                viewModel.getSearchRepository2().saveSearchData(viewModel.toSearchData(searchMainFormState))
                // A country change also resets the city filter, which is sent with an empty city.
                if (searchMainFormState.country != state.formState.country) {
                    viewModel.sendEvent(SearchMainState.Event.UpdateCityFilter(searchMainFormState.country, ""))
                }
            }
        }
        // This is reached on every successful fetch, and VIP users get both forms unchanged.
        viewModel.dispatch(SearchMainState.Change.ApplyVipSearchAvailability(isVip, searchMainFormState, advancedDraftAgeRange))
    }
}
