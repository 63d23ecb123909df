/*
 * Repository update callback: on success it fires the view model's deleted event, and on failure
 * it forwards the error to errors.
 */
package editpost

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.FeedsRepository

class InterestActionCallback(private val viewModel: EditPostViewModel) : FeedsRepository.UpdatePostCallback {

    override fun onSuccess() {
        viewModel.deleted.value = null
    }

    override fun onError(e: TaborError) {
        viewModel.errors.value = e
    }
}
