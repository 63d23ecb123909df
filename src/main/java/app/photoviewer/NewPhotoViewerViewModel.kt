/*
 * Keeps the photo viewer's state and acts on the screen's actions. The shown photo's PageState
 * sits in uiState; photoData switches with flatMapLatest to buildPhotoDataFlow for each new state,
 * and that combines the photo's details, its first neighbours, their comment pagers and the
 * profiles once connected holds the neighbours. createUiStateFlow lays the overlay flags and
 * sticker lists over that result, and viewState holds it, started eagerly with a default
 * PhotoViewerUiState. handleAction turns each action into an event, an overlay change or a
 * launched repository call whose failure becomes a ShowError event. uiState has to be set before
 * loadPhoto runs, since loadPhoto stores neighbours only for the photo still shown.
 */
package app.photoviewer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.links.ServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoviewer3.GalleryMenuItem
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.UsersComplaintCommand
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup
import ru.dalmenix.search2.dao.AlbumComplaintReason
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.dao.ComplaintTarget
import ru.dalmenix.search2.dao.PhotoComplaintReason
import ru.dalmenix.search2.dao.PhotoInfoDao
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.PhotoCommentsPager
import ru.dalmenix.search2.repositories.PhotoDetailsRepository
import ru.dalmenix.search2.repositories.PhotosRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StickersRepository
import ru.dalmenix.structures.Avatar

/**
 * The photo viewer's model: holds the shown photo ([uiState], the page state the screen started
 * with and the raw pager page it is on), loads its neighbours and details, and carries out the
 * screen's [PhotoViewerAction]s; one-off results go to the screen through [events].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NewPhotoViewerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * photoDetailsRepository and stickersRepository are read from outside as well:
     * FetchConnectedDataJob calls fetchConnectedData and InitJob calls loadStickersIfNeed through
     * them.
     */
    val photoDetailsRepository: PhotoDetailsRepository by ServiceDelegate(PhotoDetailsRepository::class.java)
    val profilesRepository: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    val authorizationRepository: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    val photosRepository: PhotosRepository by ServiceDelegate(PhotosRepository::class.java)
    val stickersRepository: StickersRepository by ServiceDelegate(StickersRepository::class.java)
    val connectivityService: ConnectivityService by ServiceDelegate(ConnectivityService::class.java)

    /**
     * The photo shown and where the pager stands: [rawInitialPage] is the raw page the pager
     * started on, [currentRawPage] the raw page now shown, [initialDisplayIndex] the photo's
     * position in its list when the screen opened.
     */
    data class PageState(
        val ident: PhotoDetailsRepository.PhotoIdent,
        val rawInitialPage: Int,
        val currentRawPage: Int,
        val initialDisplayIndex: Int,
    )

    /**
     * The three sticker lists as one value, built by createStickerStateFlow and copied into the
     * screen state by createUiStateFlow.
     */
    data class StickerState(
        val stickers: List<StickerData>,
        val stickerGroups: List<StickerGroup>,
        val recentStickers: List<StickerData>,
    )

    /** One-off events: each one reaches one collector once. */
    class Events {
        // Channel.BUFFERED gives the channel's default buffer, so send suspends only when that
        // many events wait uncollected.
        private val channel = Channel<PhotoViewerEvent>(Channel.BUFFERED)
        val flow: Flow<PhotoViewerEvent> = channel.receiveAsFlow()

        suspend fun emit(event: PhotoViewerEvent) {
            channel.send(event)
        }
    }

    /**
     * Also used by FetchConnectedDataJob, which sends its errors here.
     */
    val events = Events()

    /** Null until the screen hands over the first photo (see PhotoViewerFragment.onCreate). */
    val uiState = MutableStateFlow<PageState?>(null)

    /** The neighbours of the shown photo; null while they are loading. */
    private val connected = MutableStateFlow<PhotoDetailsRepository.Connected?>(null)

    /** The fields the model changes itself, laid over the photo state. */
    internal val overlay = MutableStateFlow(Overlay())

    /**
     * Not reset when the shown photo changes; createUiStateFlow copies every field over whatever
     * photoData emits. photoRefreshToken rises by one per rotation and networkRetryToken by one
     * per reconnect.
     */
    internal data class Overlay(
        val showLikeLimitDialog: Boolean = false,
        val wowDontAsk: Boolean = false,
        val photoRefreshToken: Long = 0L,
        val networkRetryToken: Int = 0,
        val isSending: Boolean = false,
    )

    /** A reconnect reloads the shown photo and tells the screen to retry what failed. */
    val connectivityListener = ConnectivityService.OnStateChangeListener { connected ->
        if (connected) {
            // A StateFlow skips a value equal to the last one, so a counter is raised to give the
            // screen a new value on every reconnect; e.g. 0 becomes 1 after the first one.
            overlay.update { it.copy(networkRetryToken = it.networkRetryToken + 1) }
            // Nothing is reloaded while no photo has been handed over yet.
            currentPhotoIdent?.let(::loadPhoto)
        }
    }

    val currentPhotoIdent: PhotoDetailsRepository.PhotoIdent?
        get() = uiState.value?.ident

    /**
     * A getter, so each read builds a new flow for the profile id current at that moment;
     * buildPhotoDataFlow reads it again for each new neighbourhood.
     */
    internal val ownProfileFlow: Flow<ProfileData>
        get() = profilesRepository.observeProfile(authorizationRepository.currentProfileId())

    /**
     * asFlow turns each LiveData into a flow that emits its current value and every later one
     * while collected.
     */
    internal val stickers: Flow<List<StickerData>> get() = stickersRepository.stickers.asFlow()
    internal val stickerPacks: Flow<List<StickerGroup>> get() = stickersRepository.groups.asFlow()
    /** The stickers sent last, which StickersRepository.addSticker keeps in front. */
    internal val recentStickers: Flow<List<StickerData>> get() = stickersRepository.favoriteStickers.asFlow()

    /**
     * Created on first read, which already happens while viewState is initialised, since
     * createUiStateFlow reads it.
     */
    internal val stickerState: Flow<StickerState> by lazy { createStickerStateFlow() }

    /**
     * Must stay declared above viewState: createUiStateFlow reads it while viewState is
     * initialised, and a property declared below would still be null then. flatMapLatest drops the
     * old photo's flows as soon as a new PageState arrives.
     */
    internal val photoData: Flow<PhotoViewerUiState> =
        uiState.filterNotNull().flatMapLatest { buildPhotoDataFlow(it, connected) }

    /** What the screen draws. */
    val viewState: StateFlow<PhotoViewerUiState> =
        createUiStateFlow().stateIn(viewModelScope, SharingStarted.Eagerly, PhotoViewerUiState())

    /**
     * The comments of [ident], page by page: the server's pages are stored, and the list reads the
     * stored ones (a comment sent is stored in front of them).
     */
    @OptIn(ExperimentalPagingApi::class)
    internal fun photoPagingFlow(ident: PhotoDetailsRepository.PhotoIdent): Flow<PagingData<PhotoDetailsRepository.Comment>> =
        PhotoCommentsPager(Pager(
            PagingConfig(pageSize = COMMENTS_PAGE_SIZE),
            remoteMediator = PhotoDetailsRepository.CommentsRemoteMediator(
                photoDetailsRepository.client, photoDetailsRepository.database, photoDetailsRepository.voteDao, ident
            ),
            pagingSourceFactory = {
                PhotoInfoDao.PhotoCommentsDataSource(photoDetailsRepository.database.database, ident.profileId, ident.photoId, ident.albumId)
            },
        ).flow)

    /** Loads the photo's neighbours (one on each side) and the photo count. */
    fun loadPhoto(ident: PhotoDetailsRepository.PhotoIdent) {
        // Every call launches its own load, so two quick calls can both be in flight.
        viewModelScope.launch {
            // A late answer for a photo no longer shown is dropped by the ident check, so it can't
            // overwrite the newer photo's neighbours; its failure still reaches the screen.
            runCatching { photoDetailsRepository.loadConnectedPhotos(ident, 1, 1) }
                .onSuccess { result -> if (currentPhotoIdent == ident) connected.value = result }
                .onFailure { events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(it))) }
        }
    }

    fun handleAction(action: PhotoViewerAction) {
        // Read once, so every branch below sees the same snapshot, including wowDontAsk, which
        // viewState takes from overlay.
        val state = viewState.value
        when (action) {
            is PhotoViewerAction.PageChanged -> onPageChanged(action.rawPage)
            PhotoViewerAction.GoBack -> emit(PhotoViewerEvent.GoBack)
            is PhotoViewerAction.ProfileClick -> emit(PhotoViewerEvent.OpenProfile(action.profileId))
            // Ignored while no photo is shown; the likes count falls back to 0 while the photo's
            // details are not loaded.
            PhotoViewerAction.LikesClick -> currentPhotoIdent?.let {
                emit(PhotoViewerEvent.OpenLikes(it.photoId, it.albumId, state.currentPhoto?.votesCount ?: 0))
            }
            PhotoViewerAction.LikeClick -> vote(LIKE_RATING)
            PhotoViewerAction.WowClick -> {
                // The wow costs coins: it is asked for first unless the user said not to ask again.
                if (state.wowDontAsk) vote(WOW_RATING) else overlay.update { it.copy(showLikeLimitDialog = true) }
            }
            is PhotoViewerAction.WowForCoins -> {
                // dontAskAgain can only switch the flag on; once true it stays true for the life
                // of the model.
                overlay.update { it.copy(showLikeLimitDialog = false, wowDontAsk = it.wowDontAsk || action.dontAskAgain) }
                vote(WOW_RATING)
            }
            PhotoViewerAction.DismissLikeLimitDialog -> overlay.update { it.copy(showLikeLimitDialog = false) }
            PhotoViewerAction.OpenBalanceRefill -> emit(PhotoViewerEvent.OpenBalanceRefill)
            PhotoViewerAction.OpenVip -> emit(PhotoViewerEvent.OpenVip)
            is PhotoViewerAction.OnMenuAction -> onMenuAction(action.action, state)
            // Only asks the screen to confirm; the deletion itself runs in onDeletePhotoConfirmed.
            PhotoViewerAction.DeletePhoto -> emit(PhotoViewerEvent.ConfirmDeletePhoto)
            // Turns are 90 degrees, negative for left; the menu items below use the same values.
            PhotoViewerAction.RotateLeft -> rotate(-90f)
            PhotoViewerAction.RotateRight -> rotate(90f)
            is PhotoViewerAction.DeleteComment -> viewModelScope.onDeleteComment(this, action.commentId)
            is PhotoViewerAction.ComplaintComment -> viewModelScope.onComplaintComment(this, action.senderProfileId, action.commentId)
            is PhotoViewerAction.CopyCommentText -> viewModelScope.onCopyCommentText(this, action.text)
            // Ignoring the owner leaves the viewer, but only after the ignore call succeeds.
            PhotoViewerAction.IgnoreUser -> ignoreOwner()
            is PhotoViewerAction.ComplaintUser -> viewModelScope.onComplaintUser(this, action.reason, action.comment.orEmpty())
            is PhotoViewerAction.ComplaintUserAndIgnore -> viewModelScope.onComplaintUserAndIgnore(this, action.reason, action.comment.orEmpty())
            is PhotoViewerAction.ComplaintPhoto -> complainAboutPhoto(ComplaintTarget.Photo, action.reason.toComplaintReason(), action.comment)
            is PhotoViewerAction.ComplaintAlbumPhoto -> complainAboutPhoto(ComplaintTarget.AlbumPhoto, action.reason.toComplaintReason(), action.comment)
            is PhotoViewerAction.SendComment -> sendComment(action.text, action.replyProfileId, action.replyName)
            is PhotoViewerAction.StickerClick -> {
                // The sticker is recorded before sending, whether or not the comment then goes
                // through.
                stickersRepository.addSticker(action.sticker)
                // Sent as the text token chat messages use for a sticker, e.g. ":3_17:".
                sendComment(":${action.sticker.groupId}_${action.sticker.id}:", action.replyProfileId, action.replyName)
            }
        }
    }

    /**
     * Each dialog result below is turned into the matching action, so reports from dialogs and
     * from actions run the same code.
     */
    fun onReportPhotoResult(reason: PhotoComplaintReason, comment: String?) =
        handleAction(PhotoViewerAction.ComplaintPhoto(reason, comment))

    fun onReportAlbumPhotoResult(reason: AlbumComplaintReason, comment: String?) =
        handleAction(PhotoViewerAction.ComplaintAlbumPhoto(reason, comment))

    fun onReportUserResult(reason: ComplaintReason, comment: String?) =
        handleAction(PhotoViewerAction.ComplaintUser(reason, comment))

    fun onReportUserAndIgnoreResult(reason: ComplaintReason, comment: String?) =
        handleAction(PhotoViewerAction.ComplaintUserAndIgnore(reason, comment))

    fun onDeletePhotoConfirmed() {
        // Nothing happens while no photo is shown; a successful deletion sends the screen back, a
        // failed one shows an error and stays.
        val ident = currentPhotoIdent ?: return
        viewModelScope.launch {
            runCatching { photosRepository.deletePhoto(ident.albumId, ident.profileId, ident.photoId) }
                .onSuccess { events.emit(PhotoViewerEvent.GoBack) }
                .onFailure { events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(it))) }
        }
    }

    override fun onCleared() {
        // Removes the reconnect listener before the model's scope ends.
        connectivityService.unregisterListener(connectivityListener)
        super.onCleared()
    }

    private fun emit(event: PhotoViewerEvent) {
        // Launched because Events.emit suspends once the buffer is full, and the callers here are
        // not suspend functions.
        viewModelScope.launch { events.emit(event) }
    }

    /**
     * A swipe by one page shows the neighbour on that side, which becomes the shown photo; its own
     * neighbours are loaded next. Pages further away have no photo yet and are ignored.
     */
    private fun onPageChanged(rawPage: Int) {
        // Ignored until the first photo is in uiState and its neighbours are loaded; a swipe while
        // connected is null, right after another swipe, does nothing.
        val page = uiState.value ?: return
        val near = connected.value ?: return
        // Example: with currentRawPage 5, page 6 takes the first next id and page 4 the first
        // previous one, while 5 or 7 change nothing.
        val photoId = when (rawPage) {
            page.currentRawPage -> return
            page.currentRawPage - 1 -> near.prevIds.firstOrNull()
            page.currentRawPage + 1 -> near.nextIds.firstOrNull()
            else -> null
        } ?: return
        // Only the photo id changes; profile and album stay those of the shown photo.
        val ident = page.ident.copy(photoId = photoId)
        // Clearing the neighbours blocks further swipes until loadPhoto stores new ones, and
        // buildPhotoDataFlow skips the null, so old neighbours are never paired with the new
        // photo.
        connected.value = null
        // Set before loadPhoto so that its ident check accepts the answer for this photo.
        uiState.value = page.copy(ident = ident, currentRawPage = rawPage)
        loadPhoto(ident)
    }

    private fun vote(rating: Int) {
        val ident = currentPhotoIdent ?: return
        viewModelScope.launch {
            // Success emits nothing; only a failure reaches the screen.
            runCatching { photoDetailsRepository.votePhoto(ident, rating) }
                .onFailure { events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(it))) }
        }
    }

    private fun onMenuAction(item: GalleryMenuItem, state: PhotoViewerUiState) {
        // Every menu item is ignored while no photo is shown, even those that don't use the ident.
        val ident = currentPhotoIdent ?: return
        when (item) {
            is GalleryMenuItem.CopyLinkItem -> emit(PhotoViewerEvent.CopyLink(item.url))
            GalleryMenuItem.DeleteItem -> emit(PhotoViewerEvent.ConfirmDeletePhoto)
            GalleryMenuItem.RotateLeftItem -> rotate(-90f)
            GalleryMenuItem.RotateRightItem -> rotate(90f)
            GalleryMenuItem.ReportPhotoItem -> emit(PhotoViewerEvent.ReportPhoto(ident.albumId))
            is GalleryMenuItem.ReportProfileItem -> emit(PhotoViewerEvent.Report(state.ownerName))
            // These three run in the background; the screen hears of them only on failure.
            GalleryMenuItem.SetPrimaryItem -> launchReporting { photoDetailsRepository.setPrimaryPhoto(ident) }
            GalleryMenuItem.AllowCommentsItem -> launchReporting { photoDetailsRepository.setCommentsBlocked(ident, false) }
            GalleryMenuItem.DisableCommentsItem -> launchReporting { photoDetailsRepository.setCommentsBlocked(ident, true) }
            GalleryMenuItem.EditPhotoItem -> launchReporting {
                // The photo is fetched or created on Dispatchers.IO, and the edit screen opens
                // only once that returns; a failure shows an error instead.
                val photoData = withContext(Dispatchers.IO) {
                    photosRepository.photoDataRepository.getOrCreatePhoto(ident.photoId, ident.albumId)
                }
                events.emit(PhotoViewerEvent.OpenPhotoEdit(photoData))
            }
        }
    }

    /**
     * Turns the cached picture of the shown photo (the screen draws it from the image cache under
     * its url and [PhotoViewerUiState.photoRefreshToken]) by [degrees].
     */
    private fun rotate(degrees: Float) {
        // Without a photo url there is nothing to turn.
        val url = viewState.value.currentPhoto?.url ?: return
        val oldToken = overlay.value.photoRefreshToken
        // Example: with photoRefreshToken 3, the event carries 3 and 4 and the overlay then holds
        // 4; each rotation raises the token by one.
        val newToken = oldToken + 1
        // The event names the full-size form of the photo's url.
        emit(PhotoViewerEvent.RotateImageInCache(Avatar(url).toFullSize(), oldToken, newToken, degrees))
        overlay.update { it.copy(photoRefreshToken = newToken) }
    }

    private fun ignoreOwner() {
        val ident = currentPhotoIdent ?: return
        launchReporting {
            // GoBack is sent only if the ignore call returned without throwing.
            profilesRepository.ignoreProfile(ident.profileId)
            events.emit(PhotoViewerEvent.GoBack)
        }
    }

    private fun complainAboutPhoto(target: ComplaintTarget, reason: ComplaintReason, comment: String?) {
        val ident = currentPhotoIdent ?: return
        launchReporting {
            // The complaint names the owner's profile, the target kind and the photo id.
            profilesRepository.sendComplaint(UsersComplaintCommand(ident.profileId, target, ident.photoId, null, reason, comment))
        }
    }

    private fun sendComment(text: String, replyProfileId: Long, replyName: String) {
        val ident = currentPhotoIdent ?: return
        // isSending stays true from here until the call below ends, whether it succeeds or fails.
        overlay.update { it.copy(isSending = true) }
        viewModelScope.launch {
            runCatching { photoDetailsRepository.addComment(ident, text, replyProfileId, replyName) }
                .onSuccess { accepted -> if (!accepted) events.emit(PhotoViewerEvent.CommentRejected) }
                .onFailure { events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(it))) }
            // Runs after both outcomes, since runCatching has already caught any failure.
            overlay.update { it.copy(isSending = false) }
        }
    }

    /** Runs [block]; a failure reaches the screen as an error. */
    private fun launchReporting(block: suspend () -> Unit) {
        viewModelScope.launch {
            // runCatching catches what the block throws, so each caller of this shares one error
            // path.
            runCatching { block() }.onFailure { events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(it))) }
        }
    }

    private companion object {
        /**
         * COMMENTS_PAGE_SIZE is the comment pager's page size; LIKE_RATING and WOW_RATING are the
         * ratings votePhoto gets for a like and for a wow.
         */
        const val COMMENTS_PAGE_SIZE = 20
        const val LIKE_RATING = 1
        const val WOW_RATING = 2
    }
}

/**
 * The server's photo reasons in the order of its codes (spam, someone else's photo, adult,
 * violence, abuse), which are the codes of the post reasons.
 */
internal fun PhotoComplaintReason.toComplaintReason(): ComplaintReason = when (this) {
    // Each photo reason maps to exactly one post reason; Violence goes to Extremism and Abuse to
    // Insult.
    PhotoComplaintReason.Spam -> ComplaintReason.Spam
    PhotoComplaintReason.Alien -> ComplaintReason.AlienPhoto
    PhotoComplaintReason.Adult -> ComplaintReason.AdultPhoto
    PhotoComplaintReason.Violence -> ComplaintReason.Extremism
    PhotoComplaintReason.Abuse -> ComplaintReason.Insult
}

/**
 * The album reasons have no Alien case; the rest map as the photo reasons do.
 */
internal fun AlbumComplaintReason.toComplaintReason(): ComplaintReason = when (this) {
    AlbumComplaintReason.Spam -> ComplaintReason.Spam
    AlbumComplaintReason.Adult -> ComplaintReason.AdultPhoto
    AlbumComplaintReason.Violence -> ComplaintReason.Extremism
    AlbumComplaintReason.Abuse -> ComplaintReason.Insult
}

/**
 * Builds the photo state for [pageState]: the current photo with its first previous and next
 * neighbours, the own profile and the profile of the photo owner.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun NewPhotoViewerViewModel.buildPhotoDataFlow(
    pageState: NewPhotoViewerViewModel.PageState,
    connectedDataFlow: Flow<PhotoDetailsRepository.Connected?>,
): Flow<PhotoViewerUiState> =
    connectedDataFlow
        .mapNotNull { it }
        .distinctUntilChanged { a, b ->
            a.prevIds == b.prevIds && a.nextIds == b.nextIds && a.totalCount == b.totalCount
        }
        .flatMapLatest { connected ->
            val prevId = connected.prevIds.firstOrNull()
            // Before this point nulls are skipped, so nothing is built while neighbours load, and
            // a Connected equal to the last one in prevIds, nextIds and totalCount is ignored, so
            // the same neighbours coming back don't rebuild the pagers.
            val nextId = connected.nextIds.firstOrNull()
            val ident = pageState.ident
            // The three observed photos differ only in photo id; profile and album come from the
            // shown ident.
            val currentDetails = photoDetailsRepository.observePhotoDetails(ident)
            val prevDetails = if (prevId != null) {
                photoDetailsRepository.observePhotoDetails(ident.copy(photoId = prevId))
            } else {
                // A missing neighbour yields null, which combine passes on as prev or next.
                flowOf(null)
            }
            val nextDetails = if (nextId != null) {
                photoDetailsRepository.observePhotoDetails(ident.copy(photoId = nextId))
            } else {
                flowOf(null)
            }
            // The comment pages are built once per neighbourhood, so a change of the photo data
            // keeps the pages already loaded.
            val currentPaging = photoPagingFlow(ident)
            // Neighbours that don't exist get an empty paging source.
            val prevPaging = if (prevId != null) {
                photoPagingFlow(ident.copy(photoId = prevId))
            } else {
                flowOf(PagingData.empty())
            }
            val nextPaging = if (nextId != null) {
                photoPagingFlow(ident.copy(photoId = nextId))
            } else {
                flowOf(PagingData.empty())
            }

            // combine first emits once all five flows have emitted, then again on any change;
            // flatMapLatest drops this combine when a new neighbourhood arrives.
            combine(
                currentDetails,
                prevDetails,
                nextDetails,
                ownProfileFlow,
                profilesRepository.observeProfile(ident.profileId),
            ) { current, prev, next, ownProfile, photoOwnerProfile ->
                val totalCount = connected.totalCount
                // The own id is read anew for each emission, not taken from ownProfile.
                val ownProfileId = authorizationRepository.currentProfileId()
                // Example: a photo of profile 42 seen by profile 42 is the own photo; any other
                // viewer gets false.
                val isOwnPhoto = ownProfileId == ident.profileId
                val ownInfo = ownProfile.profileInfo

                // The arguments are positional, so their order must match PhotoViewerUiState's
                // constructor; the overlay and sticker fields keep their defaults here and are
                // filled in by createUiStateFlow.
                PhotoViewerUiState(
                    pageState.rawInitialPage,
                    pageState.initialDisplayIndex,
                    pageState.currentRawPage,
                    prev,
                    current,
                    next,
                    totalCount,
                    prevPaging,
                    currentPaging,
                    nextPaging,
                    isOwnPhoto,
                    ownProfileId,
                    photoOwnerProfile.profileInfo.name.orEmpty(),
                    photoOwnerProfile.profileInfo.gender,
                    ownInfo.vip,
                    ownInfo.balance,
                )
            }
        }

/** Combines the three sticker lists into one state. */
internal fun NewPhotoViewerViewModel.createStickerStateFlow(): Flow<NewPhotoViewerViewModel.StickerState> =
    combine(stickers, stickerPacks, recentStickers) { stickerList, stickerPackList, recentStickerList ->
        NewPhotoViewerViewModel.StickerState(stickerList, stickerPackList, recentStickerList)
    }

/**
 * The live UI fields of the model and the sticker lists replace the matching fields of the photo
 * data.
 */
internal fun NewPhotoViewerViewModel.createUiStateFlow(): Flow<PhotoViewerUiState> =
    combine(
        photoData,
        stickerState,
        overlay,
    ) { data, stickerData, flags ->
        data.copy(
            showLikeLimitDialog = flags.showLikeLimitDialog,
            wowDontAsk = flags.wowDontAsk,
            photoRefreshToken = flags.photoRefreshToken,
            networkRetryToken = flags.networkRetryToken,
            isSending = flags.isSending,
            stickers = stickerData.stickers,
            stickerGroups = stickerData.stickerGroups,
            historyStickers = stickerData.recentStickers,
        )
    }
