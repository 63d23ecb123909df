/*
 * Backs a screen listing one profile's photo albums. It exposes a paged album list, visibility
 * flags built from the viewer's profile and the shown profile, and one-shot event flows for opened
 * albums, password prompts and errors. Actions launch in viewModelScope, set isProgress around the
 * repository call and send failures to errorReceived. refresh clears stored albums, then pushes
 * into albumsRefreshTrigger, which restarts the paging flow.
 */
package ru.dalmenix.search2.activities.photos.albums

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import ru.dalmenix.search2.data.exceptions.InvalidPasswordException
import ru.dalmenix.search2.data.exceptions.NotFriendException
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.PhotoRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

class AlbumsViewModel(
    private val profileId: Long
) : ViewModel() {

    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val photoRepository by ServiceDelegate(PhotoRepository::class.java)

    /**
     * With a replay of one, a late collector gets the latest profile at once, and the upstream
     * runs only while something collects.
     */
    private val ownerProfile: SharedFlow<ProfileData> = profilesRepository
        .getProfileFlow(profilesRepository.ownerProfileId)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    private val profile: SharedFlow<ProfileData> = profilesRepository
        .getProfileFlow(profileId)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Replays the last refresh signal to new collectors of albumsPaging.
     */
    private val albumsRefreshTrigger = MutableSharedFlow<Unit>(replay = 1)
    val isProgress = MutableStateFlow(false)

    /**
     * True only when the viewer is looking at their own profile.
     */
    val newAlbumVisible = ownerProfile.map { it.id == profileId }
    /**
     * True when the shown profile has at least one photo.
     */
    val openPhotosVisible = profile.map { it.profileInfo.photosCount > 0 }

    /**
     * Carries the album id and the password that opened it, or null when none was given.
     */
    val albumOpened = MutableSharedFlow<Pair<Long, String?>>()
    val requestPassword = MutableSharedFlow<Long>()
    /**
     * With no replay, an event emitted while nothing collects is dropped.
     */
    val errorReceived = MutableSharedFlow<Exception>()

    fun addAlbum(newTitle: String, newStatus: PhotoAlbumStatus, newPassword: String?) {
        viewModelScope.launch {
            try {
                isProgress.emit(true)
                photoRepository.addAlbum(profileId, newTitle, newStatus, newPassword)
            } catch (e: Exception) {
                errorReceived.emit(e)
            } finally {
                isProgress.emit(false)
            }
        }
    }

    fun openAlbum(albumId: Long, password: String? = null) {
        viewModelScope.launch {
            try {
                isProgress.update { true }
                // The returned list is discarded, so this call only probes access, and success
                // lets the album be opened.
                photoRepository.tryGetPhotoListFromAlbum(profileId, albumId, password)
                albumOpened.emit(albumId to password)
            } catch (e: TaborErrorException) {
                // Code 101 with no password asks the user for one, and with a password it becomes
                // InvalidPasswordException. Code 100 becomes NotFriendException, carrying whether
                // a friendship request exists. Any other code passes the original exception on.
                val taborError = e.error ?: TaborError.wrap(e)
                when {
                    taborError.hasError(101) && password == null -> requestPassword.emit(albumId)
                    taborError.hasError(101) && password != null -> errorReceived.emit(InvalidPasswordException())
                    taborError.hasError(100) -> {
                        val hasFriendshipRequest = try {
                            profilesRepository.hasFriendshipRequest(profileId)
                        } catch (ex: Exception) {
                            errorReceived.emit(ex)
                            // If the friendship lookup fails, its own error is reported and the
                            // coroutine ends, while finally still clears isProgress.
                            return@launch
                        }
                        errorReceived.emit(NotFriendException(hasFriendshipRequest))
                    }

                    else -> errorReceived.emit(e)
                }
            } catch (e: Exception) {
                errorReceived.emit(e)
            } finally {
                isProgress.update { false }
            }
        }
    }

    // Emits once on collection so the paging loads without waiting for a refresh
    val albumsPaging: Flow<PagingData<PhotoAlbumData>> = albumsRefreshTrigger
        .onStart { emit(Unit) }
        .flatMapLatest { photoRepository.getAlbumsPaging(profileId) }
        .cachedIn(viewModelScope)

    fun refresh() {
        viewModelScope.launch {
            try {
                // Clearing runs before the trigger so the restarted paging reads fresh data. If
                // clearing throws, no reload is triggered.
                photoRepository.clearAlbums(profileId)
                albumsRefreshTrigger.emit(Unit)
            } catch (e: Exception) {
                errorReceived.emit(e)
            }
        }
    }

    val albumsCount = profile.map { it.profileInfo.albumsCount }
}
