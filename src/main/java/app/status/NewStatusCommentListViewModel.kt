/*
 * Builds the status screen state for one profile by collecting several repository LiveData streams
 * (the profile, its comments paired with the current user's own profile, the comment counter, the
 * loading flag and stickers) in separate viewModelScope coroutines. Every collector writes only
 * its own fields through state.update, so each change is applied as a copy of the latest state.
 * Posting a comment or reply raises the shared loading flag for the profile and hands a command to
 * the repository client. Results come back through postCallback and reach the screen as one-shot
 * StatusCommentEvent values on eventFlow.
 */
package app.status

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import app.vo.CommentVO
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostStatusCommentCommand
import ru.dalmenix.search2.dao.StatusCommentData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.repositories.PostStatusCommentCallback
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StatusCommentsRepository
import ru.dalmenix.search2.repositories.StickersRepository
import ru.dalmenix.search2.TimerFactory

/**
 * profileId is the owner of the status being shown; comparing it with the current user decides
 * isOwner.
 */
class NewStatusCommentListViewModel(val profileId: Long) : ViewModel() {

    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    internal val profileRepo by ServiceDelegate(ProfilesRepository::class.java)
    internal val statusCommentsRepo by ServiceDelegate(StatusCommentsRepository::class.java)
    private val countersRepository by ServiceDelegate(CountersRepository::class.java)
    internal val stickersRepository by ServiceDelegate(StickersRepository::class.java)
    internal val timerFactory by ServiceDelegate(TimerFactory::class.java)

    /**
     * Holds 0 until the profile stream first emits, then follows profileInfo.statusId.
     */
    internal var statusId = 0L
    /**
     * The current user's profile, cached from the combined comments stream so toUiState can show
     * fresh author data on the user's own comments.
     */
    private var profile: ProfileData? = null
    /**
     * When true, the profile and comment collectors drop emissions; the counter, loading and
     * sticker collectors do not check it.
     */
    internal var isCleared = false
    internal var pageNumber = 0
    internal var commentsSubscription: TimerFactory.Timer? = null
    internal var timerHandle: Job? = null
    internal var pollIntervalMillis: Long = 2_000

    /**
     * isOwner and myProfileId are computed once here and are not refreshed by any collector.
     */
    internal val state = MutableStateFlow(
        StatusUiState(
            myProfileId = authRepo.currentUserId,
            isOwner = authRepo.currentUserId == profileId
        )
    )
    val uiState = state.asStateFlow()

    /**
     * With no replay, events emitted while nothing collects are lost; the 8 extra slots let
     * tryEmit succeed without suspending until 8 events are waiting on a slow collector, after
     * which tryEmit returns false and the event is dropped.
     */
    internal val events = MutableSharedFlow<StatusCommentEvent>(extraBufferCapacity = 8)
    val eventFlow: SharedFlow<StatusCommentEvent> = events.asSharedFlow()

    init {
        // профиль пользователя, имя и статус
        viewModelScope.launch {
            profileRepo.profileLiveData(profileId).asFlow().collect { profileData ->
                if (!isCleared) {
                    profileData.profileInfo.let { profileInfo ->
                        statusId = profileInfo.statusId
                        state.update {
                            it.copy(
                                userName = profileInfo.name,
                                statusText = profileInfo.status,
                                statusTime = profileInfo.statusTime
                            )
                        }
                    }
                }
            }
        }
        // комментарии вместе с профилем текущего пользователя
        viewModelScope.launch {
            // combine emits only after both sources have produced a value, so comments stay hidden
            // until the current user's profile has loaded; after that, a change in either source
            // re-emits the pair.
            combine(
                statusCommentsRepo.getCommentsLiveData(profileId).asFlow(),
                profileRepo.profileLiveData(authRepo.currentUserId).asFlow()
            ) { comments, requiredProfile ->
                comments to requiredProfile
            }.collect { (comments, profileData) ->
                if (!isCleared) {
                    // Must be set before the update below, because toUiState reads profile.
                    profile = profileData
                    state.update { current ->
                        current.toUiState(comments, current.commentsLoaded || comments.isNotEmpty())
                    }
                }
            }
        }
        // счетчик комментариев
        viewModelScope.launch {
            // The counter is requested by type only, not by profileId.
            countersRepository.getCounterLive(CounterType.StatusCommentsCount).asFlow().collect { count ->
                state.update { it.copy(commentsCount = count) }
            }
        }
        // состояние загрузки комментариев
        viewModelScope.launch {
            // getOrPut creates the entry that postComment later sets; a fresh MutableLiveData has
            // no value, so asFlow emits nothing until a load or post sets it.
            val liveData = statusCommentsRepo.loadingStates.getOrPut(profileId) {
                MutableLiveData<Boolean>()
            }
            liveData.asFlow().collect { isLoading ->
                state.update { it.copy(isLoading = isLoading) }
            }
        }
        // загрузка стикеров
        viewModelScope.launch {
            // runCatching swallows any exception thrown here; the sticker lists then stay at the
            // empty fallbacks below.
            runCatching { stickersRepository.loadStickersIfNeed() }
        }
        viewModelScope.launch {
            combine(
                stickersRepository.groups.asFlow(),
                stickersRepository.stickers.asFlow(),
                stickersRepository.favoriteStickers.asFlow()
            ) { groups, stickers, history -> Triple(groups, stickers, history) }.collect { (groups, stickers, history) ->
                state.update {
                    it.copy(
                        stickerGroups = groups ?: emptyList(),
                        stickers = stickers ?: emptyList(),
                        historyStickers = history ?: emptyList()
                    )
                }
            }
        }
    }

    // replyId == 0 — новый комментарий, иначе ответ на комментарий
    fun postComment(replyId: Long, text: String, replyToName: String) {
        // Both branches build the same command; only the reply branch sets replyId, and the
        // new-comment branch leaves the command's default.
        if (replyId == 0L) {
            val repo = statusCommentsRepo
            val myProfileId = authRepo.currentUserId
            // The ?. call raises the flag only if the init collector has already created this
            // profile's entry.
            repo.loadingStates[profileId]?.value = true
            val command = PostStatusCommentCommand(profileId, text)
            repo.client.request(repo, command, PostStatusCommentCallback(repo, profileId, myProfileId, command, postCallback))
            return
        }
        val repo = statusCommentsRepo
        val myProfileId = authRepo.currentUserId
        repo.loadingStates[profileId]?.value = true
        val command = PostStatusCommentCommand(profileId, text)
        command.replyId = replyId
        repo.client.request(repo, command, PostStatusCommentCallback(repo, profileId, myProfileId, command, postCallback))
    }

    /**
     * Uses the TaborError carried by a TaborErrorException, otherwise wraps the throwable's
     * message; when there is no message, no event is emitted.
     */
    internal val errorHandler = CoroutineExceptionHandler { _, throwable ->
        val error = (throwable as? TaborErrorException)?.error
            ?: throwable.localizedMessage?.let { TaborError.makeErrorWithString(it) }
        error?.let { events.tryEmit(StatusCommentEvent.ShowError(it)) }
    }

    /**
     * This property is initialized after the init block, which never references it; postComment
     * runs only on a constructed instance, so it sees the property set.
     */
    private val postCallback = object : StatusCommentsRepository.StatusListener {
        // The server answered without storing the comment (no id came back).
        override fun onFinally() {
            events.tryEmit(StatusCommentEvent.UnknownErrorEvent)
        }

        override fun onFailure(error: TaborError) {
            events.tryEmit(StatusCommentEvent.ShowError(error))
        }

        // No event is emitted on success.
        override fun onSuccess() {}
    }

    /**
     * For each comment by the current user, the cached profile replaces the author data stored
     * with the comment. For example, with current user 42, a comment by 42 uses profile (or its
     * own data if profile is null), while a comment by 7 keeps its own data.
     */
    private fun StatusUiState.toUiState(list: List<StatusCommentData>, commentsLoaded: Boolean): StatusUiState {
        val comments = list.map {
            val myProfile = if (it.profileData.id == authRepo.currentUserId) profile else null
            val data = myProfile ?: it.profileData
            val info = data.profileInfo
            CommentVO(
                id = it.id,
                profileId = it.profileData.id,
                name = info.name,
                age = info.age,
                city = info.city,
                avatarUrl = info.avatar.takeUnless { a -> a.isEmpty() }?.toSmall(),
                gender = info.gender,
                onlineStatus = info.onlineStatus,
                text = it.text,
                putTimestamp = it.putDate.millis
            )
        }
        // editable holds only for the owner once comments are loaded and none exist. For example,
        // owner, loaded and 0 comments gives true; 1 comment gives false.
        return copy(
            editable = this.isOwner && commentsLoaded && list.isEmpty(),
            comments = comments,
            commentsLoaded = commentsLoaded
        )
    }

    /**
     * Only the timer needs an explicit stop here; the viewModelScope collectors are cancelled by
     * ViewModel when it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        commentsSubscription?.stop()
    }
}
