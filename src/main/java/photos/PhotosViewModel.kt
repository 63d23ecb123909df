/*
 * Runs a photo-upload screen for a profile or an album as a state reducer. UI actions arrive in
 * handleAction, which either sends one-shot events or calls makeChange, and reduce folds each
 * change into a new PhotosUiState. Picked files enter through startProcessFiles and are each read
 * from a file system, prepared by BitmapController and uploaded in their own coroutine. Every
 * finished upload posts UploadFinished, which bumps photosReload so that photosPaging rebuilds the
 * server list. Stored preferences carry two things between screens: ids of freshly uploaded
 * photos, which are highlighted until saveFirstUploadedIds drops the shown ones, and the end time
 * of an upload-limit timer tied to one profile.
 */
package photos

import android.app.Application
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.extensions.DialogData
import extensions.DataContinuationCallback
import app.links.ServiceDelegate
import app.links.loadImageSuspend
import app.links.localizeErrorMessage
import kotlinx.coroutines.isActive
import ru.dalmenix.search2.repositories.AuthorizationRepository
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import photos.paging.PhotosRemoteMediator
import mint.dating.R
import app.ui.flags.MviViewModel
import ru.dalmenix.search2.activities.photos.photos.models.UploadPhotoPrefData
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.uploading_photos.UploadPhotoCommand
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.PhotoStatus
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.features.events_presenter.EventsPresenter
import ru.dalmenix.search2.repositories.PhotoRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import org.quanotro.BitmapController
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UFileSystem
import org.quanotro.u_file_system.UFileSystemProvider
import ru.dalmenix.search2.utils.utils.SharedDataService
import photo.upload.PhotosUiState
import photo.upload.PhotosUiState.Action
import photo.upload.PhotosUiState.Change
import photo.upload.PhotosUiState.Event
import photo.upload.UploadingFile

/**
 * The starting state comes from the navigation arguments through createInitialState, so the step,
 * ids and password are fixed before any service is touched.
 */
@OptIn(ExperimentalPagingApi::class)
class PhotosViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle
) : MviViewModel<PhotosUiState, PhotosUiState.Change, PhotosUiState.Action, PhotosUiState.Event>(
    application, createInitialState(savedStateHandle)
) {

    /**
     * Services are resolved lazily through ServiceDelegate, so none is looked up until its first
     * use.
     */
    private val coreTaborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val imageLoader: ImageLoader by ServiceDelegate(ImageLoader::class.java)
    private val fileSystemProvider: UFileSystemProvider by ServiceDelegate(UFileSystemProvider::class.java)
    val profilesRepository: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val eventsPresenter: EventsPresenter by ServiceDelegate(EventsPresenter::class.java)
    val photoRepository: PhotoRepository by ServiceDelegate(PhotoRepository::class.java)
    private val sharedDataService: SharedDataService by ServiceDelegate(SharedDataService::class.java)
    private val authorizationRepository: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    /**
     * Holds the upload jobs started by startProcessFiles so that onErrorStateChanged can cancel
     * them. Jobs started by Retry are not added here.
     */
    private val jobs = mutableListOf<Job>()

    /** Counts the loads of the photos from the server: each new count loads them anew (uploads finished). */
    private val photosReload = MutableStateFlow(0)

    /**
     * flatMapLatest drops the previous Pager whenever photosReload changes, so each reload builds
     * a fresh mediator with the profileId, albumId and password current at that moment. Every
     * paged photo is wrapped in an UploadingFile with a new random uid on each emission, and
     * loadUploadPrefs is read once per item.
     */
    val photosPaging: Flow<PagingData<UploadingFile>> = photosReload.flatMapLatest {
        Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = PhotosRemoteMediator(
                photoRepository.taborClient,
                profileId,
                albumId,
                stateFlow.value.password
            ),
            pagingSourceFactory = { photoRepository.createPhotosPagingSource(profileId, albumId) }
        ).flow
    }.map { pagingData ->
        pagingData.map { photo ->
            val uid = UUID.randomUUID().toString()
            // Recently uploaded photos that already passed moderation are highlighted
            val isUploadedFirstTime = loadUploadPrefs().firstUploadedPhotoIds.contains(photo.id) &&
                    photo.photoInfo.status != PhotoStatus.OnCheck
            // Highlighted ids are recorded in state through PhotoIdAdded. saveFirstUploadedIds
            // later removes exactly these ids from the stored set, so a photo is highlighted on
            // only one visit.
            val file = UploadingFile(uid = uid, uFile = null, isUploadedFirstTime = isUploadedFirstTime, photoData = photo)
            val photoData = file.photoData
            if (photoData != null) {
                viewModelScope.launch {
                    if (file.isUploadedFirstTime) {
                        makeChange(Change.PhotoIdAdded(photoData.id))
                    }
                }
            }
            file
        }
    }

    /**
     * The two collectors keep profile and album info current for the whole life of the ViewModel.
     * The timer check below restores an upload limit that outlived an earlier screen.
     */
    init {
        viewModelScope.launch {
            profilesRepository.observeProfile(profileId)
                .collectLatest {
                    val profileInfo: ProfileData.ProfileInfo = it.profileInfo
                    // When the arguments hold profile id 0, the profileId getter already falls
                    // back to the signed-in user, so isMe is then true.
                    val isMe = authorizationRepository.currentUserId == profileId
                    makeChange(Change.ProfileLoaded(profileInfo, isMe))
                }
        }

        viewModelScope.launch {
            photoRepository.photoAlbumsDao.getAlbumLiveData(profileId, albumId).asFlow().collectLatest { album ->
                makeChange(Change.AlbumLoaded(album.photoAlbumInfo))
            }
        }

        var limit = loadUploadPrefs()
        // A stored limit applies only to the profile it was saved for. For any other profile, or
        // when no end time is stored, toDate is -1 and the limit is treated as absent.
        val toDate = when (limit.profileLimitPhotoId != profileId) {
            true -> -1L
            else -> limit.timestampLimitEnd ?: -1L
        }

        val now = System.currentTimeMillis()
        // For example, an end time 4 minutes ahead restarts the timer for the remaining 4 minutes.
        // An end time that has already passed is overwritten with -1, which also rebinds the
        // stored limit to this profile.
        if (toDate != -1L && now < toDate) {
            startUploadLimitTimer(toDate)
        } else {
            saveUploadLimit(-1)
        }
    }

    /**
     * Connectivity changes use the same Loading change as onErrorStateChanged, but they leave
     * uploads alone.
     */
    override fun onConnectivityChanged(error: Boolean) {
        makeChange(Change.Loading(error))
    }

    override suspend fun handleAction(state: PhotosUiState, action: PhotosUiState.Action) {
        when (action) {
            is Action.Advice -> {
                var advice = true

                // While uploading, the screen stays open. Outside FILES, a step other than the one
                // the screen opened with (initialStep) goes back to initialStep. Otherwise the
                // advice flag is set and the screen closes.
                if (stateFlow.value.isUploading()) {
                    // The hint goes through postIntent as its own Snackbar action, launched on the
                    // main dispatcher.
                    viewModelScope.launch(Dispatchers.Main) {
                        postIntent(
                            Action.Snackbar(
                                null,
                                getString(R.string.upload_process_wait_hint),
                                null,
                                SnackbarDuration.Short,
                                null
                            )
                        )
                    }

                    advice = false
                } else if (stateFlow.value.step != stateFlow.value.initialStep &&
                    stateFlow.value.step != PhotosUiState.UploadStep.FILES
                ) {
                    makeChange(Change.Step(stateFlow.value.initialStep))
                    advice = false
                }

                // Change.Advice records whether the screen is closing. Both branches that keep the
                // screen open set it to false.
                makeChange(Change.Advice(advice))

                if (advice) {
                    sendEvent(Event.Close)
                }
            }

            is Action.OpenRules -> {
                // timer holds the absolute end time in milliseconds, not a duration. For example,
                // a timer 90 000 ms ahead of now gives a timeLeft of 90 000, which formatTime
                // renders into both the reason text and the how-to-fix text.
                if (stateFlow.value.timer != null) {
                    val timeLeft = stateFlow.value.timer?.let { it - System.currentTimeMillis() } ?: 0L
                    val reason = getFormattedString(
                        arrayOf(PhotosUiState.formatTime(timeLeft)),
                        R.string.photos_files_uploading_timing_reason_error
                    )
                    val howToFix = getFormattedString(
                        arrayOf(PhotosUiState.formatTime(timeLeft)),
                        R.string.photos_files_uploading_timing_how_to_fix_error
                    )
                    postIntent(Action.Snackbar(null, "$reason. $howToFix", null, SnackbarDuration.Short, null))
                } else {
                    makeChange(Change.Step(PhotosUiState.UploadStep.RULES))
                }
            }

            is Action.Retry -> {
                val file = action.file
                // The retried entry is replaced by a fresh UploadingFile that keeps only uid and
                // uFile, which clears the earlier error and progress before the new attempt runs.
                val processing = UploadingFile(uid = file.uid, uFile = file.uFile, isUploadingProcess = true)
                makeChange(Change.File(file.uid, processing))
                viewModelScope.launch { processFile(file) }
            }

            is Action.ShowDialog -> sendEvent(Event.Dialog(action.data))

            is Action.Delete -> {
                val file = action.file
                val photoData = file.photoData
                // Only a photo that exists on the server needs a server call. A purely local
                // entry, such as a failed upload, is simply dropped from the list.
                if (photoData != null) {
                    // isRemoveProcessing also holds back UploadFinished until the removal ends. If
                    // the removal fails, the untouched original file is put back, which clears
                    // that flag.
                    makeChange(Change.File(file.uid, file.copy(isRemoveProcessing = true)))
                    viewModelScope.launch {
                        try {
                            photoRepository.removePhoto(photoData.id)
                            makeChange(Change.PhotoRemoved(photoData.id))
                        } catch (error: TaborErrorException) {
                            makeChange(Change.File(file.uid, file))
                            showError(error)
                        }
                    }
                } else {
                    makeChange(Change.Removed(file.uid))
                }
            }

            is Action.OpenFile -> throw NullPointerException("file")

            is Action.OpenPhoto -> sendEvent(
                Event.OpenPhoto(action.file, profileId, albumId, action.position, stateFlow.value.password)
            )

            is Action.AddPhotos -> sendEvent(Event.PickPhotos)

            is Action.SetMainPhoto -> {
                // Entries without a photoId, such as uploads that never reached the server, are
                // ignored. A successful call changes no state here.
                action.item.photoId?.let { photoId ->
                    viewModelScope.launch {
                        try {
                            photoRepository.setMainPhoto(photoId)
                        } catch (error: TaborErrorException) {
                            showError(error)
                        }
                    }
                }
            }

            Action.Exit -> sendEvent(Event.Exit)

            is Action.Snackbar -> sendEvent(
                Event.Snackbar(action.title, action.message, action.actionLabel, action.duration, action.onAction)
            )

            is Action.ChangeStatus -> {
                // The status picker opens only after the album info has loaded. Its title is the
                // album title for an album and the profile name otherwise.
                val status = stateFlow.value.albumInfo?.status
                if (status != null) {
                    val value = stateFlow.value
                    val title = if (value.isAlbum) value.albumInfo?.title else value.profileInfo?.name
                    sendEvent(Event.SelectStatus(title.orEmpty(), status))
                }
            }

            is Action.DeleteAlbum -> viewModelScope.launch {
                try {
                    photoRepository.removeAlbum(albumId)
                    sendEvent(Event.Exit)
                } catch (error: TaborErrorException) {
                    showError(error)
                }
            }

            is Action.SaveAlbum -> viewModelScope.launch {
                try {
                    photoRepository.editAlbum(albumId, action.title, action.status, action.password)
                } catch (error: TaborErrorException) {
                    showError(error)
                }
            }

            is Action.OpenProfile -> sendEvent(Event.OpenProfile(profileId))

            is Action.SaveUploaded -> saveFirstUploadedIds()

            is Action.Upload -> {
                // Profile uploads go straight to the rules. Album uploads first ask the server
                // through checkAlbumUpload and open the rules only if that call does not throw.
                if (!stateFlow.value.isAlbum) {
                    postIntent(Action.OpenRules)
                } else {
                    viewModelScope.launch {
                        try {
                            photoRepository.checkAlbumUpload(albumId)
                            postIntent(Action.OpenRules)
                        } catch (error: TaborErrorException) {
                            showError(error)
                        }
                    }
                }
            }

            is Action.UploadFinished -> {
                val files = stateFlow.value.files
                // Wait until every upload and removal is done
                if (files.any { it.isUploadingProcess || it.isRemoveProcessing }) {
                    return
                }
                // The uploaded photos have left the files for the server's list, which is loaded anew.
                photosReload.update { it + 1 }

                // Only files that failed and still carry isUploadedFirstTime are counted. For
                // example, three entries of which two failed in this round give a snackbar
                // counting 2, and its action opens the files step.
                val errorFiles = files.filter { it.hasError() && it.isUploadedFirstTime }
                if (files.isNotEmpty() && errorFiles.isNotEmpty()) {
                    val text = getFormattedString(
                        arrayOf(errorFiles.size.toString()),
                        R.string.photos_files_count_uploading_error
                    )
                    val actionLabel = getString(R.string.show)
                    sendEvent(
                        Event.Snackbar(
                            message = text,
                            actionLabel = actionLabel,
                            duration = SnackbarDuration.Short,
                            onAction = { postIntent(Action.ShowFiles) }
                        )
                    )

                    // Clearing isUploadedFirstTime keeps these failures from being counted again
                    // by a later UploadFinished.
                    val updated = files.map { it.copy(isUploadedFirstTime = false) }
                    if (updated.isNotEmpty()) {
                        makeChange(Change.Files(updated))
                    }
                } else {
                    // The success snackbar is also shown when the file list is empty.
                    sendEvent(Event.Snackbar(message = getString(R.string.photos_files_uploading_success)))
                }
            }

            Action.ShowFiles -> {
                if (stateFlow.value.step != PhotosUiState.UploadStep.FILES) {
                    makeChange(Change.Step(PhotosUiState.UploadStep.FILES))
                } else {
                    sendEvent(Event.ScrollToFiles)
                }
            }
        }
    }

    /**
     * Every change maps to a copy of the state. Entries are found by uid, or by photoId for
     * PhotoRemoved, and an unknown id leaves the list unchanged.
     */
    override suspend fun reduce(
        state: PhotosUiState,
        change: PhotosUiState.Change
    ): PhotosUiState {
        return when (change) {
            is Change.Step -> state.copy(step = change.step)
            is Change.ProfileLoaded -> state.copy(profileInfo = change.profileInfo, isMe = change.isMe)
            is Change.Progress -> {
                val files = state.files.toMutableList()
                val index = files.indexOfFirst { it.uid == change.uid }
                if (index >= 0) {
                    // Only the progress is replaced; the rest of the entry is kept.
                    files[index] = state.files[index].copy(uploadingProgressPercent = change.progress)
                }
                state.copy(files = files)
            }

            is Change.FilesAdded -> state.copy(files = state.files + change.files)
            is Change.Files -> state.copy(files = change.files)
            is Change.FileAdded -> state.copy(files = state.files + change.file)
            is Change.File -> {
                val files = state.files.toMutableList()
                val index = files.indexOfFirst { it.uid == change.uid }
                if (index >= 0) {
                    files[index] = change.file
                }
                state.copy(files = files)
            }

            is Change.Removed -> {
                val files = state.files.toMutableList()
                val index = files.indexOfFirst { it.uid == change.uid }
                if (index >= 0) {
                    files.removeAt(index)
                }
                state.copy(files = files)
            }

            is Change.Timer -> state.copy(timer = change.timer)
            is Change.AlbumLoaded -> state.copy(albumInfo = change.albumInfo)
            is Change.Loading -> state.copy(loading = change.loading)
            is Change.Advice -> state.copy(advice = change.advice)
            is Change.PhotoIdAdded -> state.copy(uploadedPhotoIds = state.uploadedPhotoIds + change.photoId)
            is Change.Saved -> state.copy(uploadedPhotoIds = emptySet())
            is Change.PhotoRemoved -> {
                val files = state.files.toMutableList()
                val index = files.indexOfFirst { it.photoId == change.photoId }
                if (index >= 0) {
                    files.removeAt(index)
                }
                state.copy(files = files)
            }
        }
    }

    /**
     * When the error flag turns false, every job in jobs is cancelled. Each entry still uploading
     * is then replaced by a bare entry with error code 119, so the UI no longer shows it as in
     * progress.
     */
    override fun onErrorStateChanged(error: Boolean) {
        makeChange(Change.Loading(error))

        if (!error) {
            jobs.forEach { it.cancel() }
            jobs.clear()

            val files = stateFlow.value.files.map {
                if (it.isUploadingProcess) {
                    UploadingFile(uid = it.uid, uFile = it.uFile, errorCode = 119L)
                } else {
                    it
                }
            }

            if (files.isNotEmpty()) {
                makeChange(Change.Files(files))
            }
        }
    }

    /**
     * Storing the seen ids here keeps highlights from repeating when the screen closes without a
     * SaveUploaded action.
     */
    override fun onCleared() {
        super.onCleared()

        saveFirstUploadedIds()
    }

    /**
     * Writes back the stored ids minus the ids highlighted in this session. For example, stored
     * {5, 7} and seen {5} leave {7}, so photo 7 is still highlighted next time. Change.Saved then
     * empties the session set so the same ids are not subtracted twice.
     */
    fun saveFirstUploadedIds() {
        val data = loadUploadPrefs().copy(
            firstUploadedPhotoIds = loadUploadPrefs().firstUploadedPhotoIds - stateFlow.value.uploadedPhotoIds)
        sharedDataService.saveData(UploadPhotoPrefData::class.java, data)

        makeChange(Change.Saved)
    }


    /**
     * An albumId of 0 means the screen shows the profile's photos rather than an album, which
     * matches isAlbum.
     */
    val albumId: Long get() = stateFlow.value.albumId

    /**
     * A missing preferences entry yields a default UploadPhotoPrefData, so callers never handle
     * null.
     */
    fun loadUploadPrefs() =
        sharedDataService.loadData(UploadPhotoPrefData::class.java) ?: UploadPhotoPrefData()

    /**
     * A profile id of 0 in the arguments means the signed-in user. The getter reads the state on
     * every call.
     */
    val profileId: Long
        get() = when (stateFlow.value.profileId != 0L) {
            true -> stateFlow.value.profileId
            false -> authorizationRepository.currentUserId
        }

    /**
     * Returns null when the file has no server photo data or the medium-size image cannot be
     * loaded.
     */
    suspend fun loadBitmap(file: UploadingFile): ImageBitmap? {
        return file.photoData?.photoInfo?.photo?.toMedium()?.let { url ->
            imageLoader.loadImageSuspend(url)?.asImageBitmap()
        }
    }

    companion object {
        private fun createInitialState(savedStateHandle: SavedStateHandle): PhotosUiState {
            // Advice takes priority over rules. initialStep keeps the opening step so
            // Action.Advice can return to it.
            val isAdvice = savedStateHandle.get<Boolean>("IS_ADVICE_ARG") ?: false

            val step = when {
                isAdvice -> PhotosUiState.UploadStep.ADVICE
                savedStateHandle.get<Boolean>("IS_RULES_ARG") ?: false -> PhotosUiState.UploadStep.RULES
                else -> PhotosUiState.UploadStep.FILES
            }

            // A missing album id gives 0, which makes isAlbum false.
            val albumId = savedStateHandle.get<Long>("ALBUM_ID_ARG") ?: 0L
            val profileId = savedStateHandle.get<Long>("PROFILE_ID_ARG") ?: 0L
            val password = savedStateHandle.get<String>("PASSWORD_ARG").orEmpty()

            return PhotosUiState(
                step = step,
                initialStep = step,
                profileInfo = null,
                albumInfo = null,
                isMe = false,
                isAlbum = albumId != 0L,
                timer = null,
                files = emptyList(),
                loading = true,
                advice = false,
                profileId = profileId,
                password = password,
                albumId = albumId,
                uploadedPhotoIds = emptySet()
            )
        }
    }

    fun getString(id: Int): String = getApplication<Application>().getString(id)

    fun getFormattedString(value: Array<String>, id: Int) =
        getApplication<Application>().getString(id, *value)

    /**
     * Intents are dropped once viewModelScope is no longer active, so an upload that finishes
     * after the ViewModel is cleared dispatches nothing.
     */
    fun postIntent(intent: Action) {
        if (viewModelScope.isActive) {
            dispatch(intent)
        }
    }

    private fun showError(error: TaborErrorException) {
        // Known server texts are localized; any other text is shown as it is.
        val text = localizeErrorMessage(getApplication(), error.message) ?: error.message
        val closeText = getString(R.string.base_close)
        val dialog = DialogData(
            message = text,
            iconRes = R.drawable.pic_stop,
            buttonTitle = closeText,
            onButtonClick = {}
        )
        sendEvent(Event.Dialog(dialog))
    }

    /**
     * Does nothing while a timer is already running. Without toDate, the end is 10 minutes from
     * now: with now at 1 000 000 ms, time becomes 1 600 000 and the delay is 600 000 ms. The end
     * time is stored first, so a screen opened later can resume the timer in init.
     */
    fun startUploadLimitTimer(toDate: Long? = null) {
        var time = 0L

        if (stateFlow.value.timer == null) {
            val now = System.currentTimeMillis()
            time = toDate ?: (now + 1.minutes.inWholeMilliseconds * 10)

            saveUploadLimit(time)
            makeChange(Change.Timer(time))

            // When the delay ends, the timer is cleared in both state and storage. If the
            // ViewModel is cleared first, this coroutine is cancelled and the stored time stays
            // behind for init to check.
            viewModelScope.launch {
                delay(time - now)
                makeChange(Change.Timer(null))
                saveUploadLimit(-1)
            }
        }
    }

    /**
     * profileId is stored with every time, including -1, so init can tell which profile a limit
     * belongs to.
     */
    fun saveUploadLimit(time: Long) {
        val data = loadUploadPrefs().copy(timestampLimitEnd = time, profileLimitPhotoId = profileId)
        sharedDataService.saveData(UploadPhotoPrefData::class.java, data)
    }

    /**
     * Switching to the files step makes the new entries visible. Each file gets a random uid,
     * which later progress and result changes use to find its entry.
     */
    fun startProcessFiles(data: List<UFile>) {
        if (data.isEmpty()) return

        if (stateFlow.value.step != PhotosUiState.UploadStep.FILES) {
            makeChange(Change.Step(PhotosUiState.UploadStep.FILES))
        }

        viewModelScope.launch {
            val files = data.map {
                UUID.randomUUID().toString().let { id ->
                    UploadingFile(uid = id, uFile = it, isUploadingProcess = true)

                }
            }

            // All placeholders are added before any upload starts. This way a fast first upload
            // cannot post an UploadFinished that sees a list still missing later files.
            makeChange(Change.FilesAdded(files))

            files.forEach {
                // The uploads run at the same time as children of the outer coroutine, and each is
                // tracked in jobs.
                jobs += launch { processFile(it) }
            }
        }
    }

    /**
     * An entry without a uFile returns at once without posting UploadFinished. Every other path,
     * cancellation included, ends by posting UploadFinished.
     */
    private suspend fun processFile(entry: UploadingFile) {
        val file = entry.uFile ?: return
        try {
            val fileSystem: UFileSystem = fileSystemProvider.getFileSystem(file.path.protocol)
            val path = file.path
            // suspendCoroutine turns the callback-based requestData into a suspending call that
            // resumes with the file bytes.
            val bytes = suspendCoroutine<ByteArray> { continuation ->
                fileSystem.requestData(path, DataContinuationCallback(continuation))
            }

            // The size check throws InvalidSizeError here, which maps to error code 117 below.
            val bitmapData = BitmapController.createBytesForUploading(bytes)

            // The progress callback turns each reported value into a Progress change for this
            // entry's uid.
            val uploadFile = photoRepository.uploadPhoto(
                file,
                bitmapData,
                albumId
            ) { progress -> makeChange(Change.Progress(entry.uid, progress)) }

            handleUploadResult(entry, uploadFile)
        } catch (error: Throwable) {
            // InvalidSizeError gets code 117 and any other failure gets 119. Both set
            // isUploadedFirstTime so that UploadFinished counts them. A CancellationException
            // leaves the entry unchanged.
            if (error is BitmapController.InvalidSizeError) {
                makeChange(
                    Change.File(
                        entry.uid,
                        entry.copy(
                            isUploadingProcess = false,
                            isUploadedFirstTime = true,
                            errorCode = 117L
                        )
                    )
                )
            } else if (error !is CancellationException) {
                makeChange(
                    Change.File(
                        entry.uid,
                        entry.copy(
                            isUploadingProcess = false,
                            isUploadedFirstTime = true,
                            errorCode = 119L
                        )
                    )
                )
            }
        }

        postIntent(Action.UploadFinished)
    }

    /**
     * Handles three outcomes: no response, a photo stored on the server, or an error reported by
     * the server.
     */
    private fun handleUploadResult(uploadingFile: UploadingFile, uploadFile: UploadPhotoCommand.UploadFile?) {
        when {
            // With no response, the entry is rebuilt from uid and uFile alone and given code 119.
            uploadFile == null -> makeChange(
                Change.File(
                    uploadingFile.uid, UploadingFile(
                        uid = uploadingFile.uid,
                        uFile = uploadingFile.uFile,
                        isUploadingProcess = false,
                        isUploadedFirstTime = true,
                        errorCode = 119L
                    )
                )
            )

            uploadFile.photoData != null -> {
                // The entry briefly takes the server photo data before Removed drops it from the
                // local list. The photo comes back through photosPaging once UploadFinished
                // reloads the list.
                makeChange(
                    Change.File(
                        uploadingFile.uid,
                        uploadingFile.copy(
                            isUploadingProcess = true,
                            photoData = uploadFile.photoData,
                            photoId = uploadFile.photoId
                        )
                    )
                )

                // The new photo id is stored so that the reloaded list highlights it.
                val data = loadUploadPrefs().copy(
                    firstUploadedPhotoIds = loadUploadPrefs().firstUploadedPhotoIds + uploadFile.photoData.id
                )
                sharedDataService.saveData(UploadPhotoPrefData::class.java, data)

                makeChange(Change.Removed(uploadingFile.uid))
            }

            else -> {
                // The server's error fields are copied onto the entry, and progress resets to 0 so
                // a retry starts from nothing.
                makeChange(
                    Change.File(
                        uploadingFile.uid, uploadingFile.copy(
                            isUploadingProcess = false,
                            isUploadedFirstTime = true,
                            photoId = uploadFile.photoId,
                            error = uploadFile.error,
                            errorCode = uploadFile.errorCode,
                            uploadingProgressPercent = 0
                        )
                    )
                )

                // These error codes mean the upload limit was reached
                if (uploadFile.errorCode == 101L || uploadFile.errorCode == 102L) {
                    startUploadLimitTimer()
                }
            }
        }
    }
}
