/*
 * Backs the sympathy screen. The init block loads the photo count, an experiment flag, the
 * superlike price and the limits in parallel, seeds the UI state, then keeps that state in step
 * with the counter and profile flows. Screen events enter through onEvent, which updates uiState,
 * reports metrics, sends server commands through fenbefenRepo's client, or emits navigation
 * ScreenActions on commands. Superlikes are spent locally: SuperlikeSent queues a source in the
 * repository's pendingSuperlikeSources and lowers its limits, while handleSuperlikeRefusal and
 * releaseSuperlikeSource take entries from the head of that queue. Sheet metrics rely on private
 * pending flags that are set when a sheet shows and cleared by the first follow-up action.
 */
package app.fenbefen

import android.os.SystemClock
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import connectivity.ConnectivityViewModel
import app.links.ServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.BuySuperLikesCommand
import ru.dalmenix.search2.client.commands.PostSympathyVoteCommand
import ru.dalmenix.search2.client.commands.sympathy.GetSympathyCounterCommand
import ru.dalmenix.search2.client.commands.sympathy.GetSympathyExperimentsCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.data.fenbefen.SuperlikeAction
import ru.dalmenix.search2.data.fenbefen.SuperlikeLimits
import ru.dalmenix.search2.data.fenbefen.SuperlikeRefusal
import ru.dalmenix.search2.data.fenbefen.SuperlikeSource
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.repositories.PricingRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.FenbefenRepository
import ru.dalmenix.search2.repositories.SympathyCounterCallback
import ru.dalmenix.search2.repositories.SympathyExperimentsCallback
import ru.dalmenix.search2.repositories.SympathyVoteCallback2
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.utils.utils.SharedDataService
import superlike.SuperlikeSheetAction
import app.dramevia.ScreenAction
import app.dramevia.SympathyAction
import app.dramevia.FenbefenNewMainUiState
import app.dramevia.LikeListType

/**
 * Holds the fenbefen screen state, turns screen actions into navigation commands and metrics,
 * and tracks superlikes spent locally until the server answers.
 */
class FenbefenMainViewModel : ConnectivityViewModel() {
    /**
     * Set only when a local spend changes the limits' action. It is cleared once the
     * pending-source queue is empty, and at that point releaseSuperlikeSource reloads the limits
     * from the server.
     */
    private var hasPendingSuperlike: Boolean = false
    /**
     * elapsedRealtime timestamp taken when the onboarding appears. SuperlikeOnboardingShown
     * consumes it once to report how long the onboarding was open, then resets it to null, so a
     * second close reports nothing.
     */
    private var superlikeOnboardingShownAt: Long? = null
    /**
     * True from a sheet shown with too few coins until the first sheet action, so
     * notifyNoCoinsSheetAction reports at most one action per showing.
     */
    private var noCoinsSheetPending: Boolean = false
    /**
     * Records whether the user was VIP when the sheet appeared. The first VIP sheet action (close,
     * buy coins or buy superlike) reports the limit sheet with that action and clears this flag.
     */
    private var limitSheetPending: Boolean = false
    /**
     * Profile id of the last incoming card reported. Repeated card-shown events for the same id
     * are skipped until a different id arrives.
     */
    private var lastSuperlikeUserId: Long? = null
    /**
     * Records a screen-shown request made before initialDataReady. The combine collector in init
     * replays it once the data arrives.
     */
    private var screenShownPending: Boolean = false

    internal val fenbefenRepo by ServiceDelegate(FenbefenRepository::class.java)
    private val countersRepository by ServiceDelegate(CountersRepository::class.java)
    private val mProfilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    private val mAuthRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val metricaRepository by ServiceDelegate(MetricaRepository::class.java)
    private val pricingRepo by ServiceDelegate(PricingRepository::class.java)
    private val sharedDataService by ServiceDelegate(SharedDataService::class.java)

    /**
     * Bound to the user id read when the view model is built. A later change of currentUserId does
     * not rebind this flow.
     */
    private val profileFlow: Flow<ProfileData> = mProfilesRepo.observeProfile(mAuthRepo.currentUserId)

    /**
     * Every change goes through update, which retries on conflict. Writes from the IO coroutines
     * in init and from main-thread events therefore don't overwrite each other's fields.
     */
    internal val uiState = MutableStateFlow(FenbefenNewMainUiState())
    /**
     * Has no replay and no buffer. A command emitted while no one collects is dropped, and emit
     * suspends until each current collector has taken the value.
     */
    private val commands = MutableSharedFlow<ScreenAction>()
    /**
     * Carries the error effects emitted by onSuperlikePurchaseFinished. It has the same no-replay
     * behaviour as commands.
     */
    val effects = MutableSharedFlow<ScreenAction>()

    /**
     * Each of the three paged lists is created once per view model, one per sympathy type.
     */
    val fenbefenMutual: Flow<PagingData<SympathyData>> = fenbefenRepo.pagedFenbefen(SympathyType.Mutual)
    val fenbefenYouLiked: Flow<PagingData<SympathyData>> = fenbefenRepo.pagedFenbefen(SympathyType.YouLiked)
    val fenbefenYouLike: Flow<PagingData<SympathyData>> = fenbefenRepo.pagedFenbefen(SympathyType.YouLike)

    /**
     * These counter LiveData values are turned into flows that feed the combine in init.
     */
    private val newYouLikedCount: Flow<Int> =
        countersRepository.getCounterLive(CounterType.SympathyNewYouLikedCount).asFlow()
    private val youLikedCount: Flow<Int> =
        countersRepository.getCounterLive(CounterType.SympathyYouLikedCount).asFlow()
    private val newMutualCount: Flow<Int> =
        countersRepository.getCounterLive(CounterType.SympathyNewMutualCount).asFlow()

    val state: StateFlow<FenbefenNewMainUiState> = uiState.asStateFlow()

    val screenCommands: SharedFlow<ScreenAction> = commands.asSharedFlow()

    init {
        // All four async loads below start at once as children of this IO coroutine. The stored
        // counter and the onboarding flag are read directly on this coroutine while those loads
        // run.
        viewModelScope.launch(Dispatchers.IO) {
            val photosDeferred = async {
                runCatching {
                    mProfilesRepo.getPhotosCount2(mAuthRepo.currentUserId)
                }.getOrNull() ?: 0
            }
            val experimentsDeferred = async {
                runCatching { loadExperiments() }.getOrNull() ?: false
            }
            val priceDeferred = async {
                runCatching {
                    // Uses the cost of the first superLike price entry. An empty list, a null
                    // result or a thrown error all yield 0.
                    pricingRepo.awaitPrices(true)?.superLike?.firstOrNull()?.cost
                }.getOrNull() ?: 0
            }
            // Started early so the limits refresh overlaps the other loads. Its result is never
            // read; only the repository's superlikeLimits value is read afterwards.
            val limitsDeferred = async {
                fenbefenRepo.refreshSuperlikeLimits(true)
            }
            // Stored count of new incoming likes. It chooses the opening tab below.
            val counter = countersRepository.counterDao.getCounter(CounterType.SympathyNewYouLikedCount)
            // True only when the saved onboarding data lists the current user id. Missing data
            // counts as not seen.
            val onboardingSeen = sharedDataService.loadData(
                SuperlikeOnboardingData::class.java
            )?.userIds?.contains(mAuthRepo.currentUserId) == true

            val photosCount = photosDeferred.await()
            val experimentEnabled = experimentsDeferred.await()
            val price = priceDeferred.await()
            // Wait for the limits only when none are known yet
            if (fenbefenRepo.superlikeLimits.value == null) {
                limitsDeferred.await()
            }
            // Can still be null when limits were already known but are being replaced, or if the
            // refresh produced none. The collector below fills in any later value.
            val limits: SuperlikeLimits? = fenbefenRepo.superlikeLimits.value

            // youLikedCount and showMutualCount start at 0 until the combine supplies them.
            // Example: a counter of 3 opens the Likes tab, a counter of 0 opens Swipes.
            uiState.update {
                val updated = it.copy(
                    youLikedCount = 0,
                    newYouLikedCount = counter,
                    showMutualCount = 0,
                    currentTab = if (counter == 0) LikeListType.Swipes else LikeListType.Likes,
                    superlikeLimits = limits,
                    superlikePrice = price,
                    superlikeOnboardingShown = onboardingSeen,
                    photosAvailableCount = photosCount,
                    availableYouLiked = experimentEnabled
                )
                return@update updated
            }

            // Child collector that copies each later value of the repository's limits into
            // uiState, including the values produced by the local spends and refunds in this
            // class.
            launch {
                fenbefenRepo.superlikeLimits.collect { newLimits ->
                    uiState.update { it.copy(superlikeLimits = newLimits) }
                }
            }

            // combine emits only after all four flows have produced a value, so initialDataReady becomes
            // true only once counters and profile are all known.
            combine(
                newYouLikedCount,
                youLikedCount,
                newMutualCount,
                profileFlow
            ) { newLikes, liked, newMutual, profile ->
                uiState.update {
                    // coinBalance, isVip and gender are taken again from profileInfo on every
                    // profile emission, so sheet checks always read the latest balance.
                    val profileInfo = profile.profileInfo
                    it.copy(
                        initialDataReady = true,
                        youLikedCount = liked,
                        newYouLikedCount = newLikes,
                        showMutualCount = newMutual,
                        profileData = profile,
                        coinBalance = profileInfo.balance,
                        isVip = profileInfo.vip,
                        gender = profileInfo.gender
                    )
                }
                // Replays a notifySympathyScreenShown call that arrived before the data was ready.
                // Because initialDataReady is now true, the call reports the metric and clears the
                // flag.
                if (screenShownPending) {
                    notifySympathyScreenShown()
                }
            }.launchIn(this)
        }
        // Runs on the constructing thread, outside the coroutine above, so the counter request is
        // sent without waiting for the loads. Its callback receives the repository, not this view
        // model.
        val repo = fenbefenRepo
        val counterCommand = GetSympathyCounterCommand()
        repo.client.request(repo, counterCommand, SympathyCounterCallback(repo, counterCommand))
    }

    /**
     * Turns the callback request into a suspend call: the value the callback passes in resumes the
     * waiting coroutine. Cancelling the waiter does not touch the request already sent.
     */
    suspend fun loadExperiments(): Boolean = suspendCancellableCoroutine { continuation ->
        val repo = fenbefenRepo
        val command = GetSympathyExperimentsCommand()
        repo.client.request(repo, command, SympathyExperimentsCallback({ continuation.resume(it) }, command))
    }

    /**
     * Clears isInitialLikes at most once, either on a scroll or when both the initial data and the
     * likes image are ready. Both the image event and the content event call this, so whichever
     * arrives last completes the pair.
     */
    fun clearNewYouLiked(onScroll: Boolean) {
        val state = uiState.value
        if (state.isInitialLikes) {
            if (onScroll || (state.initialDataReady && state.likesImageReady)) {
                uiState.update { it.copy(isInitialLikes = false) }
            }
        }
    }

    /**
     * Same rule as clearNewYouLiked, but for isInitial and the search image readiness.
     */
    fun clearNewMutual(onScroll: Boolean) {
        val state = uiState.value
        if (state.isInitial) {
            if (onScroll || (state.initialDataReady && state.searchImageReady)) {
                uiState.update { it.copy(isInitial = false) }
            }
        }
    }

    /**
     * Adds the current user to the saved set of users who have seen the onboarding, and creates
     * the set if none is stored. Adding an id that is already present leaves the set unchanged.
     */
    fun dismissSuperlikeOnboarding() {
        val currentData = sharedDataService.loadData(SuperlikeOnboardingData::class.java)
        val updatedSet = currentData?.userIds?.plus(mAuthRepo.currentUserId)
            ?: setOf(mAuthRepo.currentUserId)
        sharedDataService.saveData(SuperlikeOnboardingData::class.java, SuperlikeOnboardingData(updatedSet))
        uiState.update { it.copy(superlikeOnboardingShown = true) }
    }

    /**
     * Runs synchronously on the caller. Navigation emits are launched in viewModelScope, so
     * onEvent itself never suspends.
     */
    internal fun onEvent(event: SympathyAction) {
        when (event) {
            SympathyAction.SearchImageReady -> {
                uiState.update { it.copy(searchImageReady = true) }
                clearNewMutual(onScroll = false)
            }
            is SympathyAction.SearchContentReady -> {
                clearNewMutual(onScroll = event.force)
            }
            SympathyAction.LikesImageReady -> {
                uiState.update { it.copy(likesImageReady = true) }
                clearNewYouLiked(onScroll = false)
            }
            is SympathyAction.LikesContentReady -> {
                clearNewYouLiked(onScroll = event.force)
            }
            is SympathyAction.SetTab -> {
                uiState.update { it.copy(currentTab = event.tab) }
                // Only the Mutuals tab resets a counter when it is selected.
                if (event.tab == LikeListType.Mutuals) {
                    countersRepository.resetCounter(CounterType.SympathyNewMutualCount)
                }
            }
            is SympathyAction.MessageClick -> {
                // The metric is sent only when sympathy data is present; the chat opens either
                // way.
                event.sympathyData?.let { sympathy ->
                    metricaRepository.mutualMessageTapped(sympathy)
                }
                viewModelScope.launch {
                    commands.emit(
                        ScreenAction.OpenProfileChat(profileData = event.profileData)
                    )
                }
            }
            is SympathyAction.ProfileClick -> {
                viewModelScope.launch {
                    commands.emit(
                        ScreenAction.OpenProfile(profileId = event.profileId)
                    )
                }
            }
            is SympathyAction.LongClick -> {
                viewModelScope.launch {
                    commands.emit(
                        ScreenAction.RemoveLike(
                            profileData = event.profileData,
                            sympathyType = event.sympathyType
                        )
                    )
                }
            }
            is SympathyAction.Vote -> {
                // Sends the vote straight to the server without touching the local limits. The
                // refusal listener is given this view model.
                val data = event.sympathyData
                val repo = fenbefenRepo
                val userId = data.profileData.id
                val voteType = SympathyVoteType.of(event.like)
                val callback = VoteRefusalListener(this)
                val isLike = voteType.isLike
                val command = PostSympathyVoteCommand(userId, voteType, false, true, true)
                repo.client.request(
                    repo,
                    command,
                    SympathyVoteCallback2(repo, userId, voteType, true, null, isLike, command, callback)
                )
            }
            SympathyAction.AddPhoto -> {
                viewModelScope.launch {
                    commands.emit(ScreenAction.AddPhoto)
                }
            }
            SympathyAction.OpenVip -> {
                viewModelScope.launch {
                    commands.emit(ScreenAction.OpenVip)
                }
            }
            SympathyAction.OpenBalanceRefill -> {
                viewModelScope.launch {
                    commands.emit(ScreenAction.OpenBalanceRefill)
                }
            }
            is SympathyAction.OpenVipDialog -> {
                viewModelScope.launch {
                    // Takes the first profile emitted for the id. If the flow completes without a
                    // value, no dialog opens.
                    mProfilesRepo.observeProfile(event.profileId).firstOrNull()?.let { profile ->
                        commands.emit(
                            ScreenAction.OpenVipDialog(profileData = profile)
                        )
                    }
                }
            }
            SympathyAction.OpenFastSympathy -> {
                viewModelScope.launch {
                    commands.emit(ScreenAction.OpenFastSympathy)
                }
            }
            // A close after the onboarding appeared also reports how long it was open. A skip only
            // dismisses it.
            SympathyAction.SuperlikeOnboardingShown -> {
                dismissSuperlikeOnboarding()
                val shownAt = superlikeOnboardingShownAt
                if (shownAt != null) {
                    superlikeOnboardingShownAt = null
                    metricaRepository.superlikeOnboardingClosed(shownAt)
                }
            }
            SympathyAction.SuperlikeOnboardingSkipped -> {
                dismissSuperlikeOnboarding()
            }
            SympathyAction.SuperlikeOnboardingAppeared -> {
                superlikeOnboardingShownAt = SystemClock.elapsedRealtime()
                metricaRepository.superlikeOnboardingShown()
            }
            is SympathyAction.SuperlikeButtonTapped -> {
                val current = uiState.value
                val limits = current.superlikeLimits
                // No metric is sent while the limits are still unknown.
                if (limits == null) return
                metricaRepository.superlikeButtonTapped(event.source, current.isVip, limits)
            }
            SympathyAction.SuperlikeSheetShown -> {
                // VIP users get the limit sheet, and its metric waits for the first action.
                // Non-VIP users get the promo sheet, reported here straight away.
                limitSheetPending = uiState.value.isVip
                if (!limitSheetPending) {
                    metricaRepository.superlikePromoSheetShown()
                }
                val current = uiState.value
                val price = current.superlikePrice
                // A price of 0, the fallback when prices fail to load, never marks the no-coins
                // sheet. Example: price 10 and balance 5 marks it.
                noCoinsSheetPending = price > 0 && current.coinBalance < price
                if (noCoinsSheetPending) {
                    metricaRepository.superlikeNoCoinsSheetShown(current.isVip, current.coinBalance)
                }
            }
            is SympathyAction.SuperlikeSheetClosed -> {
                // For VIP users the deferred limit-sheet metric is sent once with Closed. Others
                // report the promo close method. In both cases a pending no-coins report is closed
                // out.
                if (uiState.value.isVip) {
                    val action = SuperlikeSheetAction.Closed
                    if (limitSheetPending) {
                        limitSheetPending = false
                        metricaRepository.superlikeLimitSheetShown(action)
                    }
                } else {
                    metricaRepository.superlikePromoSheetClosed(event.method)
                }
                notifyNoCoinsSheetAction(SuperlikeSheetAction.Closed)
            }
            SympathyAction.SuperlikeSheetBuyCoinsTapped -> {
                // For non-VIP users this tap only reaches the no-coins report.
                if (uiState.value.isVip) {
                    val action = SuperlikeSheetAction.BuyCoins
                    if (limitSheetPending) {
                        limitSheetPending = false
                        metricaRepository.superlikeLimitSheetShown(action)
                    }
                }
                notifyNoCoinsSheetAction(SuperlikeSheetAction.BuyCoins)
            }
            SympathyAction.SuperlikeSheetMessageShown -> {
                uiState.update { it.copy(superlikeSheetMessage = "") }
            }
            SympathyAction.SuperlikeSheetVipTapped -> {
                metricaRepository.superlikePromoSheetBuyVipTapped()
                notifyNoCoinsSheetAction(SuperlikeSheetAction.BuyVip)
            }
            is SympathyAction.LikesIncomingVoteTapped -> {
                metricaRepository.likesIncomingVoteTapped(event.voteType, event.hasSuperlike)
            }
            is SympathyAction.LikesIncomingCardShown -> {
                val lastId = lastSuperlikeUserId
                // Report each card only once in a row
                if (lastId == null || event.profileId != lastId) {
                    lastSuperlikeUserId = event.profileId
                    metricaRepository.likesIncomingCardShown(event.hasSuperlike)
                }
            }
            is SympathyAction.LikesIncomingPhotoPaged -> {
                metricaRepository.likesIncomingPhotoPaged(event.photosChanged, event.photoIndex)
            }
            is SympathyAction.LikesIncomingProfileExpanded -> {
                metricaRepository.likesIncomingProfileExpanded(event.hasSuperlike)
            }
            SympathyAction.BuySuperlike -> {
                // superlikePurchasing blocks a second purchase. Taps are ignored until
                // onSuperlikePurchaseFinished clears the flag.
                if (!uiState.value.superlikePurchasing) {
                    if (uiState.value.isVip) {
                        val action = SuperlikeSheetAction.BuySuperlike
                        if (limitSheetPending) {
                            limitSheetPending = false
                            metricaRepository.superlikeLimitSheetShown(action)
                        }
                    } else {
                        metricaRepository.superlikePromoSheetBuySuperlikeTapped()
                    }
                    uiState.update { it.copy(superlikePurchasing = true) }
                    val repo = fenbefenRepo
                    val command = BuySuperLikesCommand(1)
                    // The callback receives this view model.
                    repo.client.request(repo, command, BuySuperLikesCallback(this))
                }
            }
            SympathyAction.SuperlikeSent -> {
                // The action is read before and after the local spend. If it changes,
                // hasPendingSuperlike is set so that releaseSuperlikeSource can later resync with
                // the server.
                val previousAction: SuperlikeAction? = fenbefenRepo.superlikeLimits.value?.action()
                // Spend one superlike locally and queue its source
                val repo = fenbefenRepo
                val currentLimits: SuperlikeLimits? = repo.mutableSuperlikeLimits.value
                if (currentLimits != null) {
                    val source = currentLimits.nextSource()
                    // A null or None source means there is nothing to spend, so nothing is queued
                    // and the limits stay as they are.
                    if (source != null && source != SuperlikeSource.None) {
                        // Every access in this class locks the deque itself, so add, remove and
                        // isEmpty stay atomic with respect to each other.
                        synchronized(repo.pendingSuperlikeSources) {
                            repo.pendingSuperlikeSources.addLast(source)
                        }
                        // The revision is bumped before each local change to the limits, the same
                        // way handleSuperlikeRefusal does before a refund.
                        repo.limitsRevision.incrementAndGet()
                        repo.mutableSuperlikeLimits.update { it?.spendOne() }
                    }
                }
                val currentAction: SuperlikeAction? = fenbefenRepo.superlikeLimits.value?.action()
                if (previousAction != null && currentAction != null && previousAction != currentAction) {
                    hasPendingSuperlike = true
                }
            }
            SympathyAction.RefreshSuperlikeLimits -> {
                refreshSuperlikeLimits(true)
            }
            SympathyAction.ClearCounter -> {
                // Reset on IO, unlike the Mutuals reset in SetTab, which runs on the caller's
                // thread.
                viewModelScope.launch(Dispatchers.IO) {
                    countersRepository.resetCounter(CounterType.SympathyNewYouLikedCount)
                }
            }
            SympathyAction.VipButton -> {
                metricaRepository.sympathyLikedYouVipButton()
            }
            SympathyAction.VipPopup -> {
                metricaRepository.sympathyLikedYouPopup()
            }
            SympathyAction.ReloadInitialData -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Reloads only the photo count and the experiment flag, one after the other,
                    // with the same fallbacks as init. The price and the limits are left alone.
                    val photosCount = runCatching {
                        mProfilesRepo.getPhotosCount2(mAuthRepo.currentUserId)
                    }.getOrNull() ?: 0
                    val experimentEnabled = runCatching { loadExperiments() }.getOrNull() ?: false
                    uiState.update {
                        it.copy(
                            photosAvailableCount = photosCount,
                            availableYouLiked = experimentEnabled
                        )
                    }
                }
            }
        }
    }

    override fun onConnectivityChanged(connected: Boolean) {
        uiState.update { it.copy(isNetworkConnectionAvailable = connected) }
    }

    /**
     * Returns false only for a Text refusal, which leaves the message to the caller; every other
     * kind returns true. Before classifying, it refunds the oldest queued source, clears
     * hasPendingSuperlike once the queue is empty, and asks for fresh limits. Example: two
     * superlikes are queued and one is refused. One source is refunded and one stays queued, so
     * the flag stays as it was.
     */
    fun handleSuperlikeRefusal(error: TaborError): Boolean {
        // Give the oldest queued superlike back to the limits
        val repo = fenbefenRepo
        val source = synchronized(repo.pendingSuperlikeSources) {
            repo.pendingSuperlikeSources.removeFirstOrNull()
        }
        // An empty queue means there is nothing to refund, and the limits are only refreshed.
        if (source != null) {
            repo.limitsRevision.incrementAndGet()
            repo.mutableSuperlikeLimits.update { it?.refundOne(source) }
        }
        val sourcesRepo = fenbefenRepo
        val noPendingSources = synchronized(sourcesRepo.pendingSuperlikeSources) {
            sourcesRepo.pendingSuperlikeSources.isEmpty()
        }
        if (noPendingSources) {
            hasPendingSuperlike = false
        }
        refreshSuperlikeLimits(true)
        // Exhausted and NeedCoins raise request counters instead of setting a fixed flag. Each
        // repeated refusal then yields a different state value, which StateFlow would otherwise
        // drop as equal.
        when (SuperlikeRefusal.of(error)) {
            SuperlikeRefusal.Exhausted -> {
                uiState.update { it.copy(
                    superlikeExhaustedRequests = it.superlikeExhaustedRequests + 1
                ) }
            }
            SuperlikeRefusal.NeedCoins -> {
                uiState.update { it.copy(
                    superlikeNotEnoughCoins = true,
                    superlikeSheetRequests = it.superlikeSheetRequests + 1
                ) }
            }
            SuperlikeRefusal.NeedVip -> {
                viewModelScope.launch {
                    commands.emit(ScreenAction.OpenVip)
                }
                return true
            }
            SuperlikeRefusal.Text -> return false
        }
        return true
    }

    /**
     * A finished purchase clears the purchasing flag; a bought superlike reloads the limits and
     * counts as one more purchase, and a failure is shown to the user.
     */
    fun onSuperlikePurchaseFinished(error: TaborError?, bought: Boolean) {
        uiState.update {
            it.copy(
                superlikePurchasing = false,
                superlikePurchases = if (bought) it.superlikePurchases + 1 else it.superlikePurchases
            )
        }
        if (bought) {
            refreshSuperlikeLimits(true)
        }
        if (error != null) {
            viewModelScope.launch {
                effects.emit(ScreenAction.ShowError(error))
            }
        }
    }

    /**
     * Drops the oldest queued source without refunding it. The limits are reloaded from the server
     * only when a spend changed the limits' action and the queue is now empty; otherwise the local
     * count stands.
     */
    fun releaseSuperlikeSource() {
        val repo = fenbefenRepo
        synchronized(repo.pendingSuperlikeSources) {
            repo.pendingSuperlikeSources.removeFirstOrNull()
        }
        if (hasPendingSuperlike) {
            val sourcesRepo = fenbefenRepo
            val noPendingSources = synchronized(sourcesRepo.pendingSuperlikeSources) {
                sourcesRepo.pendingSuperlikeSources.isEmpty()
            }
            if (noPendingSources) {
                hasPendingSuperlike = false
                refreshSuperlikeLimits(true)
            }
        }
    }

    /**
     * Returns before the refresh finishes. The refresh runs in viewModelScope and is cancelled
     * with the view model.
     */
    fun refreshSuperlikeLimits(canAnimate: Boolean) {
        viewModelScope.launch {
            fenbefenRepo.refreshSuperlikeLimits(canAnimate)
        }
    }

    /**
     * Reports at most one action per showing of the no-coins sheet. Calls made while no such sheet
     * is pending are ignored.
     */
    fun notifyNoCoinsSheetAction(action: SuperlikeSheetAction) {
        if (!noCoinsSheetPending) return
        noCoinsSheetPending = false
        metricaRepository.superlikeNoCoinsSheetAction(uiState.value.isVip, action)
    }

    /**
     * Reports at once when the initial data is ready. Otherwise it sets the pending flag, and the
     * combine collector in init calls back here after its first update.
     */
    fun notifySympathyScreenShown() {
        if (uiState.value.initialDataReady) {
            screenShownPending = false
            val state = uiState.value
            metricaRepository.sympathyScreenShown(state.isVip, state.coinBalance)
        } else {
            screenShownPending = true
        }
    }

    companion object {
        @JvmField
        var lastShownAt: Long? = null
    }
}
