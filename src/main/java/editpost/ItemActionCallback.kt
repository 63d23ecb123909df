/*
 * Repository delete callback: on success it fires the view model's saveCompleted event, and on
 * failure it forwards the error to errors.
 */
package editpost

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.FeedsRepository

class ItemActionCallback(private val viewModel: EditPostViewModel) : FeedsRepository.DeletePostCallback {

    override fun onSuccess() {
        viewModel.saveCompleted.value = null
    }

    override fun onError(e: TaborError) {
        viewModel.errors.value = e
    }
}
