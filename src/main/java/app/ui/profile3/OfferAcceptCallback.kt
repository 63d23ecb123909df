/*
 * Receives the heart offer possibility reply: its requestId is stored in the view model, which
 * lets acceptOrReject send an answer, and loading ends. On error, the error is posted and loading
 * ends too.
 */
package app.ui.profile3

import org.joda.time.DateTime
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.OfferHeartRepository.HeartPossibilityCallback

class OfferAcceptCallback(
    private val viewModel: HeartOfferViewModel
) : HeartPossibilityCallback {

    override fun onError(error: TaborError) {
        with(viewModel) {
            errorLiveData.postValue(error)
            loadingLiveData.postValue(false)
        }
    }

    override fun onHeartPossibilityReceived(requestId: Long, validTill: DateTime?, possible: Boolean?) {
        with(viewModel) {
            this.requestId = requestId
            loadingLiveData.postValue(false)
        }
    }
}
