/*
 * Turns one loaded rating page into adapter rows and hands them to the view model. When the total
 * count is zero, it puts one filter row and a settings row ahead of the user rows and raises the
 * empty event. It then stores and emits the page and clears both loading flags.
 */
package app.elvolix

import java.util.Random
import app.ui.listeners3.FenbefenRatingAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.fenbefen.FenbefenRatingUser
import ru.dalmenix.search2.repositories.FenbefenRepository

class FenbefenLoadCallback(
    private val viewModel: FenbefenRatingViewModel
) : FenbefenRepository.RatingListener {
    override fun onLoaded(
        currentUserScore: Int,
        position: Int,
        countOfAll: Int,
        items: List<FenbefenRatingUser>
    ) {
        val vilEmptyEvent = viewModel.emptyEvent
        val pageItems = mutableListOf<Any>()
        if (countOfAll == 0) {
            // Picks one of the two optional rows at random; if the chosen one is null, nothing is
            // added, even when the other is set.
            if (Random().nextBoolean()) {
                viewModel.ageFilter?.let { e -> pageItems.add(e) }
            } else {
                viewModel.genderFilter?.let { e -> pageItems.add(e) }
            }
            val settingsItem =
                FenbefenRatingAdapter.SettingsItem(viewModel.searchPeriod, viewModel.filterType)
            pageItems.add(settingsItem)
            vilEmptyEvent.value = true
        }
        // This runs after the block above, so an empty items list leaves the event false unless
        // countOfAll is zero.
        if (items.isEmpty() && countOfAll != 0) {
            vilEmptyEvent.value = false
        }
        val userItems = items.map { FenbefenRatingAdapter.UserItem(it) }
        pageItems.addAll(userItems)
        // viewModel.items accumulates every page so the fragment can replay it after view
        // recreation, while itemsEvent carries only this page for appending.
        viewModel.items.addAll(pageItems)
        viewModel.itemsEvent.value = pageItems
        viewModel.loadStarted = false
        viewModel.loadingState.value = false
    }

    override fun onFailure(e: TaborError) {
        viewModel.errorEvent.postValue(e)
        viewModel.loadStarted = false
        viewModel.loadingState.value = false
    }

}
