/*
 * Drives a swipe-style list of sympathy voters, holding fetched profiles in a Done state with the
 * cached profiles, the current and next card, and a queue of further ids. A swipe moves that state
 * forward at once and puts a vote on a channel that posts votes one at a time. After each vote,
 * the code either tops up the queue or starts a full reload. Top-ups come through fetchRequests,
 * which drag events feed through a conflated channel, while full reloads go through fetchProfiles
 * behind a mutex. handleError turns server errors into limit, empty or general error states.
 */
package fenbefen.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.LiveEvent
import app.links.ServiceDelegate
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import links.requestSuspend
import ru.dalmenix.search2.client.commands.PostSympathyVoteCommand
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.FenbefenRepository

class FenbefenSearchViewModel(
    private val mode: SympathyKind,
    private val otherUserId: Long?,
    private val context: Context,
) : ViewModel() {
    private val mFenbefenRepo by ServiceDelegate(FenbefenRepository::class.java)
    private val mProfilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    val errorEvents = LiveEvent<TaborError>()
    val voteErrorEvents = LiveEvent<TaborError>()
    val superLikeEvents = LiveEvent<Unit?>()
    /**
     * Starts as Done with nothing shown rather than Loading, so a swipe before the first fetch
     * finds no current profile and does nothing.
     */
    private val _state = MutableStateFlow<FenbefenSearchState>(
        FenbefenSearchState.Done(
            cachedData = emptyList(),
            queue = emptyList(),
            currentProfile = null,
            nextProfile = null,
        )
    )
    val state = _state.asStateFlow()
    /**
     * Unlimited, so trySend on it never fails for lack of room.
     */
    private val fetchRequests = Channel<Unit>(Channel.UNLIMITED)
    /**
     * Conflated, so many drags that come before the forwarder reads them merge into one top-up
     * request.
     */
    private val infoLoadRequests = Channel<Unit>(Channel.CONFLATED)
    private val voteRequests = Channel<VoteData>(Channel.UNLIMITED)
    private val fetchMutex = Mutex()

    /**
     * Makes InitialLoad start a fetch only once per ViewModel.
     */
    private var initialLoaded = false

    init {
        // Top-ups run one at a time in arrival order, so two appends to cachedData never overlap.
        fetchRequests.receiveAsFlow().onEach { loadVotedIds() }.launchIn(viewModelScope)
        // Votes are posted one at a time, so a slow request delays the votes behind it.
        voteRequests.receiveAsFlow().onEach(::processVoteRequest).launchIn(viewModelScope)

        viewModelScope.launch(Dispatchers.Default) {
            for (request in infoLoadRequests) {
                fetchRequests.send(request)
            }
        }
    }

    /**
     * Appends freshly fetched voters to the end of the queue without touching the current or next
     * card; nothing happens while the queue holds five or more ids.
     */
    private suspend fun loadVotedIds() {
        val currentState = _state.value.asDone() ?: return
        if (currentState.queue.count() >= 5) {
            return
        }

        try {
            val currentState = _state.value.asDone() ?: return
            val cachedData = currentState.cachedData ?: return
            val cachedIds = cachedData.map { it.id }

            val loadedProfiles = withContext(Dispatchers.Default) {
                // Drops ids already cached: with cached [1, 2] and fetched [2, 3], only 3 is
                // added. If nothing new is left, the state stays as it was.
                mFenbefenRepo.fetchVoters(mode, otherUserId).filter { it.id !in cachedIds }
            }.takeIf { it.isNotEmpty() } ?: return

            _state.updateDone {
                it.copy(
                    cachedData = it.cachedData.orEmpty() + loadedProfiles,
                    queue = it.queue + loadedProfiles.map { profile -> profile.id },
                )
            }
        } catch (e: TaborErrorException) {
            // An exception whose error is null is ignored.
            e.error?.let { handleError(it) }
        }
    }

    private suspend fun processVoteRequest(request: VoteData) {
        try {
            withContext(Dispatchers.Default) {
                // The list keeps its own queue, so no next profile is asked for. A vote from the
                // likes list answers a user who liked this one.
                mFenbefenRepo.client.requestSuspend(
                    this@FenbefenSearchViewModel,
                    PostSympathyVoteCommand(
                        request.user.id,
                        request.voteType,
                        request.user.isAdUser == true,
                        mode == SympathyKind.LIKED_YOU,
                        false
                    )
                )
            }

            if (request.voteType == SympathyVoteType.SuperLike) {
                superLikeEvents.setValue(null)
            }

            // When the list belongs to another user, every finished vote sets Loading and no fetch
            // starts here.
            if (otherUserId != null) {
                _state.value = FenbefenSearchState.Loading
                return
            }

            val currentState = _state.value.asDone()
            // A null current profile means the swipe used up the last card, so a full reload takes
            // its place.
            if (currentState == null || currentState.currentProfile == null) {
                _state.value = FenbefenSearchState.Loading
                fetchProfiles()
            } else if (currentState.queue.count() <= 5) {
                fetchRequests.trySend(Unit)
            }
        } catch (e: TaborErrorException) {
            val error = e.error
            // Only a failed super like is reported on voteErrorEvents; other vote failures go
            // straight to handleError.
            if (request.voteType == SympathyVoteType.SuperLike && error != null) {
                voteErrorEvents.setValue(error)
                if (
                    error.hasError(103) || error.hasError(104) ||
                    error.hasError(105) || error.hasError(106) ||
                    error.hasError(107)
                ) {
                    // For these codes the voted user becomes the current card again, and
                    // handleError is skipped, so the screen stays in Done instead of showing an
                    // error.
                    _state.updateDone { it.copy(currentProfile = request.user.id) }
                    return
                }
            }

            error?.let { handleError(it) }
        }
    }

    /**
     * Replaces the whole Done state with a fresh fetch instead of appending to it.
     */
    private fun fetchProfiles() {
        viewModelScope.launch {
            // A call made while another fetch holds the lock is dropped, not queued. The lock is
            // taken before the try, so only a call that got it reaches the unlock in finally.
            if (!fetchMutex.tryLock()) {
                return@launch
            }

            try {
                val votedProfiles = _state.value.asDone()?.cachedData?.map { it.id } ?: emptyList()
                val profiles = withContext(Dispatchers.Default) {
                    val fetched = mFenbefenRepo.fetchVoters(mode, otherUserId)
                        .mapIndexed { index, profile ->
                            if (index == 0) {
                                // Warm the image cache with the first profile's full-size avatar
                                val avatarUrl = profile.avatar.toFullSize()
                                context.imageLoader.execute(
                                    ImageRequest.Builder(context)
                                        .data(avatarUrl)
                                        .memoryCacheKey(avatarUrl)
                                        .diskCacheKey(avatarUrl)
                                        .build(),
                                )
                            }
                            // In YOU_LIKED mode the first entry's profile is read into the
                            // profiles store before the list is shown.
                            if (index == 0 && mode == SympathyKind.YOU_LIKED) {
                                mProfilesRepo.sendSympathyVote(profile)
                            }
                            profile
                        }
                    fetched
                }.filter {
                    // Leaves out profiles already in cachedData, so a reload shows only voters not
                    // seen in the current state.
                    it.id !in votedProfiles
                }

                if (profiles.isNotEmpty()) {
                    // With profiles [A, B, C, D], A becomes current, B next, and [C, D] the queue.
                    // cachedData becomes only these new profiles.
                    _state.value = FenbefenSearchState.Done(
                        cachedData = profiles,
                        queue = profiles.drop(2).map { it.id },
                        currentProfile = profiles.firstOrNull()?.id,
                        nextProfile = profiles.getOrNull(1)?.id,
                    )
                } else {
                    // An empty result, including one where every fetched profile was already
                    // cached, leaves the screen in Loading.
                    _state.value = FenbefenSearchState.Loading
                }
            } catch (e: TaborErrorException) {
                e.error?.let { handleError(it) }
            } finally {
                fetchMutex.unlock()
            }
        }
    }

    fun handleEvent(event: RangeAction) {
        when (event) {
            RangeAction.Reload -> {
                fetchProfiles()
            }
            is RangeAction.Swipe -> {
                val voteType = event.voteType
                viewModelScope.launch {
                    // Does nothing unless the state is Done and its current id is found in
                    // cachedData.
                    val currentState = _state.value.asDone() ?: return@launch
                    val user = currentState.cachedData?.find { it.id == currentState.currentProfile }
                        ?: return@launch
                    // The answered card leaves: the next profile comes up and the queue's head
                    // becomes the next one (a refused super like puts the card back).
                    _state.updateDone {
                        // From current A, next B and queue [C, D], this gives current B, next C
                        // and queue [D]. The card moves before the vote is posted, so the screen
                        // never waits on the network.
                        it.copy(queue = it.queue.drop(1), currentProfile = it.nextProfile, nextProfile = it.queue.firstOrNull())
                    }
                    voteRequests.send(VoteData(user, voteType))
                }
            }
            RangeAction.Limit -> {
                _state.value = FenbefenSearchState.ErrorLimit
            }
            RangeAction.DragStart -> {
                // Sent from a coroutine because send suspends. The forwarder in init turns it into
                // a top-up request.
                viewModelScope.launch { infoLoadRequests.send(Unit) }
            }
            RangeAction.InitialLoad -> {
                if (!initialLoaded) {
                    initialLoaded = true
                    fetchProfiles()
                }
            }
        }
    }

    /**
     * Code 101 is checked before 100, so an error carrying both ends in ErrorLimit. Only the
     * fallback case also emits errorEvents.
     */
    private fun handleError(e: TaborError) {
        when {
            e.hasError(101) -> _state.value = FenbefenSearchState.ErrorLimit
            e.hasError(100) -> _state.value = FenbefenSearchState.Empty
            else -> {
                _state.value = FenbefenSearchState.Error(e)
                errorEvents.setValue(e)
            }
        }
    }
}
