/*
 * Sorts loaded interests with InterestSorter.byInterest and posts the sorted list to the view
 * model's interest events. Load errors are posted to its error events instead.
 */
package app.feeds.create2

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.repositories.FeedsRepository
import app.feed.InterestSorter

class InterestsCallback(
    private val viewModel: SelectPostTypeViewModel
) : FeedsRepository.InterestsCallback {

    override fun onLoaded(interests: List<InterestData>) {
        val list = interests.sortedWith(InterestSorter.byInterest)
        viewModel.interestsEvents.value = list
    }
    override fun onError(error: TaborError) {
        viewModel.errorEvents.value = error
    }
}
