/*
 * Handles the reply to a GetMyRatingAsFeedAuthorCommand request and fills the DradeZa view model
 * with header items. On failure it posts the error to the view model. On success it builds rating
 * items from the command's rating, position and difference, then restarts paging at page 0. Both
 * paths clear the repository's isLoading flag.
 */
package ru.dalmenix.search2.repositories

import app.dradeza.DradeZaViewModel
import app.ui.listeners2.DradeZaAdapter
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetDradeZaCommand
import ru.dalmenix.search2.commands.GetMyRatingAsFeedAuthorCommand

class DradeZaRatingCallback(
    private val feedsRepository: FeedsRepository,
    private val viewModel: DradeZaViewModel,
    private val command: GetMyRatingAsFeedAuthorCommand
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        viewModel.errorEvent.postValue(error)
        feedsRepository.isLoading.value = false
    }

    override fun onSuccess() { with(feedsRepository) {
        isLoading.value = false
        val rating = command.rating
        val place = command.position
        val diff = command.difference
        command.target
        with(viewModel) {
            val items = itemsEvent
            refreshEvent.value = null
            val period = period
            // A place item is added only for the TOTAL period with a place above zero. For
            // example, place 0 under TOTAL gives one rating item with false, and place 5 gives a
            // rating item with true followed by a place item.
            if (period == GetDradeZaCommand.SearchPeriod.TOTAL && place > 0) {
                items.value = listOf(
                    DradeZaAdapter.RatingItem(rating, period, true),
                    DradeZaAdapter.PlaceItem(place, diff)
                )
            } else {
                items.value = listOf(DradeZaAdapter.RatingItem(rating, period, false))
            }
            // Paging is reset only after the header items are set, so the first page is requested
            // last.
            page = 0
            loadPage(0)
        }
    }}
}
