/*
 * Passes the error from a failed feed request, possibly null, to j on the view model's error
 * field; success does nothing.
 */
package app.planscreen

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.FeedsRepository

class FeedErrorCallback(private val viewModel: FeedViewModel) : FeedsRepository.CompletionCallback {
    override fun onFailure(errorData: TaborError?) {
        val errorLiveData = viewModel.error
        errorLiveData.j(errorData)
    }

    override fun onSuccess() {}
}
