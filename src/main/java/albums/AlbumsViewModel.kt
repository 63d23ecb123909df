/*
 * Backs a profile's albums screen: it exposes flows derived from the viewed and signed-in
 * profiles, a paged album list, and an action that checks whether an album can be opened.
 * openAlbum issues GetPhotoListCommand, keeps isLoading true while it runs, and reports the result
 * on one of three shared flows: albumOpens, passwordRequired or albumNotFound. The paged list
 * rebuilds its Pager each time reloadRequests emits. Repositories are resolved through
 * ServiceDelegate, and both profile flows run only while something collects them.
 */
package albums

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import connectivity.ConnectivityViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.links.ServiceDelegate
import links.requestSuspend
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.client.commands.photos.GetPhotoListCommand
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.data.exceptions.InvalidPasswordException
import ru.dalmenix.search2.data.exceptions.NotFriendException
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.PhotoListSource
import ru.dalmenix.search2.repositories.PhotoRepository
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

/**
 * State holder for the Albums screen.
 */
class AlbumsViewModel(
    val profileId: Long
) : ConnectivityViewModel()
{
    val profilesRepository : ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val authorizationRepository : AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    val photoRepository : PhotoRepository by ServiceDelegate(PhotoRepository::class.java)

    /**
     * shareIn has no replay here, so a collector that joins after an emission gets nothing until
     * the profile flow emits again.
     */
    private val ownProfile = profilesRepository.observeProfile(authorizationRepository.currentProfileId())
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val profile = profilesRepository.observeProfile(profileId)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /** Flow that emits unit to reset the pager. */
    private val reloadRequests = MutableSharedFlow<Unit>(replay = 1)
    
    /**
     * The flow is public and mutable, so code outside this class can also change the loading
     * state.
     */
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The add-album button is off while a request of the screen runs. */
    val addButtonEnabled: Flow<Boolean> = isLoading.map { !it }
    /**
     * True only when the signed-in profile's id equals the viewed profileId.
     */
    val isOwnProfile : Flow<Boolean> = ownProfile.map { it.id == profileId }
    val hasPhotos: Flow<Boolean> = profile.map { it.profileInfo.photosCount > 0 }
    /**
     * Carries the album id and the password that was accepted, which is null for an open album.
     * These flows have no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    val albumOpens = MutableSharedFlow<Pair<Long, String?>>()
    val passwordRequired = MutableSharedFlow<Long>()
    val albumNotFound = MutableSharedFlow<Exception>()

    fun openAlbum(albumId: Long, password: String?) {
        viewModelScope.launch {
            isLoading.update { true }
            try {
                // The command's result is discarded. Only whether the call throws, and what it
                // throws, decides which flow is notified.
                photoRepository.client.requestSuspend(
                    photoRepository,
                    GetPhotoListCommand(profileId, albumId, 0, password)
                )
                albumOpens.emit(albumId to password)
            } catch (e: Exception) {
                // Exceptions that carry no server error go straight to albumNotFound unchanged.
                if (e !is TaborErrorException) {
                    albumNotFound.emit(e)
                } else {
                    // If the exception holds no error object, it is wrapped so the hasError checks
                    // below still apply.
                    val error = e.error ?: TaborError.wrap(e)
                    when {
                        // 101: the album needs a password
                        error.hasError(101) && password == null ->
                            passwordRequired.emit(albumId)

                        // A password was sent and 101 still came back, so the password is reported
                        // as wrong instead of being asked for again.
                        error.hasError(101) && password != null ->
                            albumNotFound.emit(InvalidPasswordException())

                        // 100: the album is visible to friends only
                        error.hasError(100) -> {
                            // Tells NotFriendException whether the viewed profile is in the
                            // outgoing-requests list, so the screen can show that a friend request
                            // is already pending.
                            val isOutRequest =
                                profilesRepository.friendsDao.getFriendListType(profileId).listType ==
                                        FriendListType.OutRequests
                            albumNotFound.emit(NotFriendException(isOutRequest))
                        }

                        else ->
                            albumNotFound.emit(e)
                    }
                }
            } finally {
                // Runs on success, failure and cancellation alike, so addButtonEnabled always
                // turns back on.
                isLoading.update { false }
            }
        }
    }
    
    val albumsCount: Flow<Int> = profile.map { it.profileInfo.albumsCount }

    /**
     * onStart supplies the first reset, so a pager is built on first collection; each later reset
     * cancels the previous pager and starts a new one. The pages are cached once in
     * viewModelScope, so a recreated view collects them again without a new pager.
     */
    @OptIn(ExperimentalCoroutinesApi::class, ExperimentalPagingApi::class)
    val albumsPaging =
        reloadRequests
            .onStart { emit(Unit) }
            .flatMapLatest {
                // Each reset builds a fresh AlbumListLoader and PhotoListSource, so the new pager
                // starts without the previous mediator's state.
                Pager(
                    config = PagingConfig(pageSize = AlbumsPageSize, enablePlaceholders = false),
                    remoteMediator = AlbumListLoader(photoRepository.client, profileId),
                    pagingSourceFactory = PhotoListSource(photoRepository, profileId)
                )
                    .flow
            }
            .cachedIn(viewModelScope)
}


/** Number of albums loaded per page. */
private const val AlbumsPageSize = 20
