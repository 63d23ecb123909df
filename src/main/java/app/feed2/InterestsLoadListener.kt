/*
 * Posts the loaded interests to FeedViewModel.interestsEvents, sorted stably by
 * InterestSorter.byInterest with sortedWith; failures go to errorEvents.
 */
package app.feed2

import app.feed.InterestSorter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.repositories.FeedsRepository

class InterestsLoadListener(private val viewModel: FeedViewModel) : FeedsRepository.InterestsCallback {
    override fun onLoaded(interests: List<InterestData>) {
        viewModel.interestsEvents.postValue(interests.sortedWith(InterestSorter.byInterest))
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvents.postValue(error)
    }
}
