/*
 * Reports the owner of the current photo and then ignores that profile. The viewer is sent back
 * only once both calls succeed.
 */
package app.photoviewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.ComplaintType

internal fun CoroutineScope.onComplaintUserAndIgnore(viewModel: NewPhotoViewerViewModel, complaintType: ComplaintType, complaintText: String) = launch {
    val ident = viewModel.currentPhotoIdent ?: return@launch
    val profileId = ident.profileId
    runCatching {
        viewModel.profilesRepository.complainAboutUser(profileId, complaintType, complaintText)
        // Runs only after the complaint call returns; if the complaint throws, the profile is not
        // ignored and only an error is shown.
        viewModel.profilesRepository.ignoreProfile(profileId)
    }.onSuccess {
        viewModel.events.emit(PhotoViewerEvent.GoBack)
    }.onFailure {
        viewModel.events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(it)))
    }
}
