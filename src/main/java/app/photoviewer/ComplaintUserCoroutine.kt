/*
 * Reports the current photo's owner. A successful complaint emits no event; only a failure
 * surfaces, as a ShowError event.
 */
package app.photoviewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.ComplaintType

internal fun CoroutineScope.onComplaintUser(viewModel: NewPhotoViewerViewModel, complaintType: ComplaintType, complaintText: String) = launch {
    // Nothing is sent when no photo is current.
    val ident = viewModel.currentPhotoIdent ?: return@launch
    runCatching {
        viewModel.profilesRepository.complainAboutUser(ident.profileId, complaintType, complaintText)
    }.onFailure {
        viewModel.events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(it)))
    }
}
