/*
 * Fetches one neighbour on each side of a photo and, if the model has a target page and still
 * shows that photo, moves one page toward that target. With no target, no page state or another
 * photo shown, the result is dropped. A failure becomes an error event unless the run is a
 * refresh.
 */
package app.photoviewer

import app.photoviewer.NewPhotoViewerViewModel.NavDirection
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.PhotoDetailsRepository.PhotoIdent

class FetchConnectedDataJob(
    private val vm: NewPhotoViewerViewModel,
    private val photoIdent: PhotoIdent,
    private val isRefresh: Boolean,
) {

    suspend fun run(scope: CoroutineScope) {
        runCatching {
            vm.photoDetailsRepository.fetchConnectedData(
                photoIdent = photoIdent,
                countPrevious = 1,
                countNext = 1,
            )
        }.onSuccess { success ->
            val navigateToPage = vm.targetPage ?: return@onSuccess
            val currentState = vm.pageState.value ?: return@onSuccess
            val currentPage = currentState.page

            if (currentState.ident == photoIdent) {
                // Reaching the target page clears the target and stops here.
                val navDirection = if (navigateToPage == currentPage) {
                    vm.targetPage = null

                    return@onSuccess
                } else if (currentPage == navigateToPage) {
                    return@onSuccess
                } else if (navigateToPage > currentPage) {
                    NavDirection.Next
                } else {
                    NavDirection.Previous
                }

                val targetPhotoId = when (navDirection) {
                    NavDirection.Next -> success.nextIds.firstOrNull()
                    NavDirection.Previous -> success.prevIds.firstOrNull()
                }

                // With no neighbour on that side, the page stays as it is.
                if (targetPhotoId != null) {
                    vm.moveToPage(
                        newPage = when (navDirection) {
                            NavDirection.Next -> currentPage + 1
                            NavDirection.Previous -> currentPage - 1
                        },
                        newPhotoId = targetPhotoId,
                    )
                }
            }
        }.onFailure { failure ->
            if (!isRefresh) {
                // Failures of a refresh stay silent; only the first load reports them.
                vm.events.emit(PhotoViewerEvent.ShowError(error = TaborError.wrap(failure)))
            }
        }
    }

}
