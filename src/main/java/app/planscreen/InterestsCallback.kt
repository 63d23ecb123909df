/*
 * Sorts the loaded interests with InterestSorter into a new list and passes it to j on the view
 * model's interests field; failures go to the error field. ViewModelAction kind 0 creates this
 * callback for fetchInterests.
 */
package app.planscreen

import app.feed.InterestSorter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.repositories.FeedsRepository

class InterestsCallback(private val viewModel: FeedViewModel) : FeedsRepository.InterestsCallback {
    override fun onInterestsLoaded(interests: List<InterestData>) {
        val sortedList = interests.sortedWith(InterestSorter)
        viewModel.interests.j(sortedList)
    }

    override fun onFailure(errorData: TaborError?) {
        val errorLiveData = viewModel.error
        errorLiveData.j(errorData)
    }
}
