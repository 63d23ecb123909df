/*
 * Runs the sympathy screen: it holds three paged lists (mutual, you-liked and you-like), watches
 * the sympathy counters and the owner's profile, and exposes one UI state plus a stream of
 * one-shot effects. The state starts as Loading and becomes Done once the init coroutine has
 * loaded the photo count, the experiment flag and the new-you-liked counter. After that, combined
 * counter and profile values are written into the Done state. UI events arrive through onEvent and
 * become effects, state changes, counter clears, metric events or repository calls. Repository
 * callbacks report failures as ShowError effects.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.links.ServiceDelegate
import app.dramevia.AgeSettings
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.FenbefenNewMainEffect
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.FenbefenNewMainEvent
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.FenbefenNewMainUiState
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.SympathyBottomBarType
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.doneData
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.updateIfDone
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.FenbefenRepository
import ru.dalmenix.search2.utils.MetricaRepository

@StabilityInferred(parameters = 0)
class FenbefenMainViewModel : ViewModel() {
    internal val fenbefenRepo by ServiceDelegate(FenbefenRepository::class.java)
    private val countersRepository by ServiceDelegate(CountersRepository::class.java)
    private val mProfilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    private val mAuthRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val metricaRepository by ServiceDelegate(MetricaRepository::class.java)
    /**
     * The current user id is read once, when the ViewModel is constructed, so this flow keeps
     * following that profile for the ViewModel's whole life.
     */
    private val mOwnerProfile = mProfilesRepo.getProfileFlow(mAuthRepo.curId)

    /**
     * Stays Loading until the init coroutine writes the Done state; the UI reads it through the
     * read-only uiState.
     */
    internal val _uiState = MutableStateFlow<FenbefenNewMainUiState>(FenbefenNewMainUiState.Loading)
    /**
     * A MutableSharedFlow created with no arguments has no replay and no buffer, so an effect
     * emitted while nothing collects effects is dropped, not kept for later.
     */
    internal val _effects = MutableSharedFlow<FenbefenNewMainEffect>()
    val pagingRefreshEvent = MutableSharedFlow<Unit>()

    /**
     * Each pager is created once, at construction, for its own SympathyType.
     */
    var fenbefenMutualPager: Flow<PagingData<SympathyData>> =
        fenbefenRepo.getFenbefenPaging(SympathyType.Mutual)
    var fenbefenYouLikedPager: Flow<PagingData<SympathyData>> =
        fenbefenRepo.getFenbefenPaging(SympathyType.YouLiked)
    var fenbefenYouLikePager: Flow<PagingData<SympathyData>> =
        fenbefenRepo.getFenbefenPaging(SympathyType.YouLike)
    /**
     * These counter LiveData sources become flows that feed the combine in init; showMutualCount
     * reads the new-mutual counter.
     */
    val showNewYouLikedCount = countersRepository.getCounterLive(CounterType.SympathyNewYouLikedCount).asFlow()
    val showYouLikedCount = countersRepository.getCounterLive(CounterType.SympathyYouLikedCount).asFlow()
    val showMutualCount = countersRepository.getCounterLive(CounterType.SympathyNewMutualCount).asFlow()

    val uiState = _uiState.asStateFlow()
    val effects = _effects.asSharedFlow()

    init {
        // Build the initial state, then keep counters and the owner profile in sync with it
        viewModelScope.launch(Dispatchers.IO) {
            // A failed fetch counts as zero confirmed photos, so the state can still be built.
            val photosAmount = runCatching { mProfilesRepo.fetchConfirmedPhotosAmount(mAuthRepo.curId) }
                .getOrNull() ?: 0
            // loadExperiments already turns a repository failure into false; runCatching also
            // covers an exception thrown by the call itself.
            val availableYouLiked = runCatching { loadExperiments() }.getOrNull() ?: false
            val newYouLikedCount = countersRepository.getCounter(CounterType.SympathyNewYouLikedCount)
            _uiState.update {
                FenbefenNewMainUiState.Done(
                    showYouLikedCount = 0,
                    showNewYouLikedCount = newYouLikedCount,
                    showNewMutualCount = 0,
                    selectedBottomIndex = if (newYouLikedCount == 0) {
                        SympathyBottomBarType.Swipes
                    } else {
                        SympathyBottomBarType.Likes
                    },
                    photosAmount = photosAmount,
                    availableYouLiked = availableYouLiked,
                )
            }

            // The combine starts only after the Done state is written, so its updates never meet
            // the Loading state. combine emits nothing until all four sources have emitted once.
            // launchIn(this) keeps the collection running in viewModelScope on the IO dispatcher
            // until the ViewModel is cleared.
            combine(
                showNewYouLikedCount,
                showYouLikedCount,
                showMutualCount,
                mOwnerProfile,
            ) { newYouLiked, youLiked, newMutual, profile ->
                _uiState.updateIfDone { state ->
                    state.copy(
                        showNewYouLikedCount = newYouLiked,
                        showYouLikedCount = youLiked,
                        showNewMutualCount = newMutual,
                        profileData = profile,
                        isVipActivated = profile.profileInfo.vip,
                        gender = profile.profileInfo.gender
                    )
                }
            }.launchIn(this)
        }
        // Called directly during construction, without waiting for the coroutine above to finish.
        fenbefenRepo.fetchSympathyCounters()
    }

    fun changeSympathySettings(
        fromAge: Int,
        toAge: Int,
    ) {
        // Skips the request when the range equals the stored ageSettings. For example, with 20–30
        // stored, a call with (20, 30) returns at once. If the state is not Done or holds no
        // settings, the comparisons are false and the request is sent.
        _uiState.value.doneData()?.ageSettings.let {
            if (it?.fromAge == fromAge && it?.toAge == toAge) return
        }
        fenbefenRepo.changeSympathySettings(fromAge, toAge, object : FenbefenRepository.PostSympathySettingsCallback {
            override fun onSuccess() {
                _uiState.updateIfDone { state ->
                    state.copy(
                        changeAgeRange = "$fromAge$toAge"
                    )
                }
            }

            override fun onFailure(error: TaborError) {
                // Repository callbacks are not suspend functions, so each emit runs in its own
                // coroutine.
                viewModelScope.launch {
                    _effects.emit(FenbefenNewMainEffect.ShowError(error))
                }
            }
        })
    }

    fun getSympathySettings() {
        fenbefenRepo.getSympathySettings(
            object : FenbefenRepository.GetSympathySettingsCallback {
                override fun onSuccess(fromAge: Int, toAge: Int) {
                    val profileInfo = _uiState.value.doneData()?.profileData?.profileInfo
                    // With no profile loaded, ownAge falls back to 0; ownSex is true only for
                    // Gender.Male.
                    val divisionSettings = AgeSettings(
                        ownAge = profileInfo?.age ?: 0,
                        ownSex = profileInfo?.gender == Gender.Male,
                        fromAge = fromAge,
                        toAge = toAge
                    )
                    // The settings are stored before OpenSettings is emitted, so a later
                    // changeSympathySettings can compare the new range with them.
                    _uiState.updateIfDone { state ->
                        state.copy(
                            ageSettings = divisionSettings,
                        )
                    }
                    viewModelScope.launch {
                        _effects.emit(FenbefenNewMainEffect.OpenSettings(divisionSettings))
                    }
                }

                override fun onFailure(error: TaborError) {
                    viewModelScope.launch {
                        _effects.emit(FenbefenNewMainEffect.ShowError(error))
                    }
                }
            }
        )
    }

    /**
     * Turns the callback API into a suspend call that gives false on failure. The repository has
     * to call exactly one callback method, once: a second resume throws, and no call leaves the
     * coroutine suspended.
     */
    suspend fun loadExperiments(): Boolean = suspendCoroutine<Boolean> { cont ->
        fenbefenRepo.getSympathyExperiments(object : FenbefenRepository.GetSympathyExperimentsCallback {
            override fun onSuccess(availableYouLiked: Boolean) {
                cont.resume(availableYouLiked)
            }

            override fun onFailure(error: TaborError) {
                cont.resume(false)
            }
        })
    }

    /**
     * Navigation events only emit effects; other events change the tab, clear counters, send
     * metrics or call the repository.
     */
    fun onEvent(event: FenbefenNewMainEvent) {
        when (event) {
            is FenbefenNewMainEvent.MessageClick -> {
                viewModelScope.launch {
                    _effects.emit(FenbefenNewMainEffect.OpenProfileChat(event.profileData))
                }
            }

            FenbefenNewMainEvent.OpenFastSympathy -> {
                viewModelScope.launch { _effects.emit(FenbefenNewMainEffect.OpenFastSympathy) }
            }

            is FenbefenNewMainEvent.LongClick -> {
                // A long click only asks the UI to confirm removal; the removal itself is done by
                // removeSympathy.
                viewModelScope.launch { _effects.emit(FenbefenNewMainEffect.RemoveLike(event.profileData, event.sympathyType)) }
            }

            is FenbefenNewMainEvent.ProfileClick -> {
                viewModelScope.launch { _effects.emit(FenbefenNewMainEffect.OpenProfile(event.profileId)) }
            }

            is FenbefenNewMainEvent.Vote -> {
                voteForProfile(event.sympathyData, event.like)
            }

            is FenbefenNewMainEvent.SetTab -> {
                _uiState.updateIfDone { state ->
                    state.copy(selectedBottomIndex = event.tab)
                }
                // Opening the Mutuals tab clears the new-mutual counter on the calling thread,
                // while ClearCounter clears its counter on IO.
                if (event.tab == SympathyBottomBarType.Mutuals) {
                    countersRepository.clearCounter(CounterType.SympathyNewMutualCount)
                }
            }

            is FenbefenNewMainEvent.OpenVipDialog -> {
                viewModelScope.launch {
                    // Takes the profile's current value; if it is null, no dialog effect is
                    // emitted.
                    val owner = mProfilesRepo.getProfileFlow(event.profileId).first()
                    if (owner != null) {
                        _effects.emit(FenbefenNewMainEffect.OpenVipDialog(owner))
                    }
                }
            }

            FenbefenNewMainEvent.OpenVip -> {
                viewModelScope.launch {
                    _effects.emit(FenbefenNewMainEffect.OpenVip)
                }
            }

            FenbefenNewMainEvent.AddPhoto -> {
                viewModelScope.launch {
                    _effects.emit(FenbefenNewMainEffect.AddPhoto)
                }
            }

            FenbefenNewMainEvent.ClearCounter -> {
                viewModelScope.launch(Dispatchers.IO) {
                    countersRepository.clearCounter(CounterType.SympathyNewYouLikedCount)
                }
            }

            FenbefenNewMainEvent.VipButton -> {
                metricaRepository.postEventToAll(EVENT_SYMPATHY_LIKEDYOU_VIPBUTTON)
            }

            FenbefenNewMainEvent.VipPopup -> {
                metricaRepository.postEventToAll(EVENT_SYMPATHY_LIKEDYOU_POPUP)
            }

            // Repeats the first two fetches from init, with the same fallbacks, but only updates
            // the state if it is Done, and leaves the tab and the counters as they are.
            FenbefenNewMainEvent.ReloadInitialData -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val photosAmount = runCatching { mProfilesRepo.fetchConfirmedPhotosAmount(mAuthRepo.curId) }
                        .getOrNull() ?: 0
                    val availableYouLiked = runCatching { loadExperiments() }.getOrNull() ?: false
                    _uiState.updateIfDone { state ->
                        state.copy(
                            photosAmount = photosAmount,
                            availableYouLiked = availableYouLiked,
                        )
                    }
                }
            }
        }
    }

    fun removeSympathy(id: Long, sympathyType: SympathyType) {
        viewModelScope.launch {
            try {
                // Only YouLike and Mutual sympathies can be removed; any other type does nothing.
                when (sympathyType) {
                    SympathyType.YouLike -> fenbefenRepo.removeYouLikeSympathy(id)
                    SympathyType.Mutual -> fenbefenRepo.removeMutualSympathy(id)
                    else -> Unit
                }
            } catch (e: Exception) {
                // Any exception becomes an error effect that carries the exception's message,
                // which can be null.
                _effects.emit(FenbefenNewMainEffect.ShowError(TaborError(e.message)))
            }
        }
    }

    fun voteForProfile(data: SympathyData, like: Boolean) {
        // Always sends a plain vote, never a super vote, with withoutHides and isMiniVoteSystem
        // set.
        fenbefenRepo.voteForProfile(
            id = data.profileData.id,
            isLiked = like,
            isSuper = false,
            withoutHides = true,
            isMiniVoteSystem = true,
            object : FenbefenRepository.VoteForProfileCallback {
                // The next profile and the likes-left count are ignored, so a successful vote does
                // not change the state.
                override fun onSuccess(nextProfile: SympathyVoteUser, likesLeft: Int) {
                }

                override fun onFailure(error: TaborError) {
                    viewModelScope.launch {
                        _effects.emit(FenbefenNewMainEffect.ShowError(error))
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Analytics names sent for the VipPopup and VipButton events.
         */
        const val EVENT_SYMPATHY_LIKEDYOU_POPUP = "sympathy_likedyou_popup"
        const val EVENT_SYMPATHY_LIKEDYOU_VIPBUTTON = "sympathy_likedyou_vipbutton"
    }
}
