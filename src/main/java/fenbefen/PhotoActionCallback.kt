/*
 * Passes PhotoRepository action results to FenbefenPhotoViewModel. Both outcomes set loadingState
 * to false directly, and failures also post the error to errorEvent.
 */
package fenbefen

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.PhotoRepository

class PhotoActionCallback(private val viewModel: FenbefenPhotoViewModel) : PhotoRepository.ActionCallback {

    override fun onSuccess() {
        viewModel.loadingState.value = false
    }

    override fun onFailure(e: TaborError) {
        viewModel.loadingState.value = false
        viewModel.errorEvent.postValue(e)
    }
}
