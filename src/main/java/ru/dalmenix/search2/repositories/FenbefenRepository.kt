/*
 * Keeps the client-side state of the fenbefen sympathy features: it sends CoreTaborClient
 * commands, stores the returned profiles and sympathy rows through the DAOs and keeps the sympathy
 * counters current. Sympathy lists reach the UI through a Pager that reads rows from fenbefenDao,
 * while FenbefenRemoteMediator fetches pages with loadPage. Superlike limits live in a StateFlow
 * that is refetched at most once every five minutes under a mutex, and a delayed job refetches
 * them when their time to live runs out. A revision counter, bumped on login, logout and by
 * callers, causes any limits response that arrives after such a change to be discarded.
 */
package ru.dalmenix.search2.repositories

import android.os.SystemClock
import links.requestSuspend
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.DeleteSympathyMutualCommand
import ru.dalmenix.search2.commands.DeleteSympathyYouLikedCommand
import ru.dalmenix.search2.client.commands.GetSuperLikesCommand
import ru.dalmenix.search2.commands.GetFenbefenRatingCommand
import ru.dalmenix.search2.client.commands.SympathyVote2ProfileCommand
import ru.dalmenix.search2.commands.SympathyYouLikedCommand
import ru.dalmenix.search2.client.commands.sympathy.GetSympathyCommand
import ru.dalmenix.search2.common.PageRemoteMediator
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.dao.FenbefenDao
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.data.fenbefen.SuperlikeLimits
import ru.dalmenix.search2.data.fenbefen.SuperlikeSource
import ru.dalmenix.search2.data.fenbefen.FenbefenRatingUser
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import fenbefen.search.SympathyKind

/**
 * authorizationRepository is only used in init to register the account listener and is not kept as
 * a property.
 */
class FenbefenRepository(
    val client: CoreTaborClient,
    internal val profileDao: ProfileDao,
    internal val fenbefenDao: FenbefenDao,
    authorizationRepository: AuthorizationRepository,
    internal val counterDao: CounterRepository
) {
    /**
     * MainScope runs launched coroutines on the main dispatcher under a SupervisorJob, so a
     * failing reset job does not cancel the scope; only scheduleLimitsReset launches into it.
     */
    internal val scope: CoroutineScope = MainScope()

    // The view models spend and refund superlikes on these directly: a spend queues its source
    // and bumps the revision, a refused vote takes the oldest source back.
    val mutableSuperlikeLimits = MutableStateFlow<SuperlikeLimits?>(null)
    /**
     * Collectors of this read-only view count toward mutableSuperlikeLimits.subscriptionCount,
     * which the reset job checks.
     */
    val superlikeLimits: StateFlow<SuperlikeLimits?> = mutableSuperlikeLimits.asStateFlow()
    /**
     * refreshSuperlikeLimits reads this before its request and drops the answer if it changed,
     * e.g. read 3, a spend makes it 4, the response is ignored.
     */
    val limitsRevision = AtomicInteger(0)
    /**
     * clearState empties the deque while synchronized on the deque itself.
     */
    val pendingSuperlikeSources = ArrayDeque<SuperlikeSource>()

    /**
     * Serialises refreshSuperlikeLimits so the throttle check, the timestamp and the published
     * value change as one step; the lock is not reentrant.
     */
    private val limitsMutex = Mutex()
    /**
     * elapsedRealtime in milliseconds of the last started fetch; it is reset to 0 after a failed
     * or discarded fetch.
     */
    private var lastLimitsFetchTime: Long = 0
    /**
     * The pending delayed refetch; it is cancelled before a new one is scheduled and on
     * clearState.
     */
    private var limitsResetJob: Job? = null

    init {
        // A login or a logout changes the account, so the limits of the previous one are dropped.
        authorizationRepository.listeners.add(object : AuthorizationRepository.AuthListener {
            override fun onLogout() = clearState()
            override fun onLogin(login: String) = clearState()
        })
    }

    /**
     * The revision is bumped first, so a refresh still in flight sees the change and drops its
     * result even though this method does not take limitsMutex.
     */
    private fun clearState() {
        limitsRevision.incrementAndGet()
        limitsResetJob?.cancel()
        lastLimitsFetchTime = 0
        synchronized(pendingSuperlikeSources) { pendingSuperlikeSources.clear() }
        mutableSuperlikeLimits.value = null
    }

    /**
     * Suspends until the server answers with the next profiles to vote on (SEARCH) or the ones
     * the owner liked; a failure is thrown as TaborErrorException. profileId is used only for
     * SEARCH.
     */
    suspend fun fetchVoters(kind: SympathyKind, profileId: Long?): List<SympathyVoteUser> =
        suspendCoroutine { continuation ->
            if (kind == SympathyKind.SEARCH) {
                // Both branches ask for LOADING_COUNT (5) profiles and hand the continuation to
                // the callback together with the command.
                val command = SympathyVote2ProfileCommand(profileId, LOADING_COUNT)
                client.request(this, command, SympathyVoteCallback(command, continuation, this))
            } else {
                val command = SympathyYouLikedCommand(LOADING_COUNT, false)
                client.request(this, command, SympathyListCallback(command, continuation, this))
            }
        }

    /**
     * If the request throws, nothing is stored and the counters stay unchanged.
     */
    suspend fun loadPage(offset: Int, type: SympathyType, isRefresh: Boolean): List<SympathyData> {
        val command = GetSympathyCommand(offset, type, isRefresh)
        client.requestSuspend(this, command)
        // The page's profiles are stored before the counters and the list are read, as the rating
        // load does for its users.
        withContext(Dispatchers.IO) { profileDao.saveProfiles(command.list.map { it.profileData }) }
        updateCounters(command.mutualCount, command.youLikedCount)
        return command.list
    }


    /**
     * Results arrive through the callback and not by suspending; on success each rated user's
     * stored profile is overwritten with the rating's fields before the listener is called.
     */
    fun loadFenbefenRating(
        offset: Int, period: GetFenbefenRatingCommand.SearchPeriod,
        gender: Gender, age: GetFenbefenRatingCommand.Age, limit: Int,
        forceRefresh: Boolean, callback: RatingListener,
    ) {
        val command = GetFenbefenRatingCommand(offset, period, gender, age, limit, forceRefresh)
        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                for (user in command.list) {
                    val profileData = profileDao.getProfile(user.id)
                    profileData.profileInfo.apply {
                        name = user.username
                        avatar = user.avatar
                        // this. names the profile's fields, which the age and gender parameters
                        // above would otherwise shadow.
                        this.age = user.age
                        // Converts between the two Country enums through their shared id.
                        country = ru.dalmenix.search2.data.enums.Country.fromId(
                            ru.dalmenix.structures.enums.Country.toId(user.country)
                        )
                        city = user.city
                        this.gender = user.gender
                    }
                    profileDao.updateProfile(profileData)
                }
                // offset is passed back unchanged next to the command's results.
                callback.onLoaded(command.myPosition, command.myScore, offset, command.list)
            }

            override fun onFailure(error: TaborError) {
                callback.onFailure(error)
            }
        })
    }

    @OptIn(ExperimentalPagingApi::class)
    fun pagedFenbefen(sympathyType: SympathyType): Flow<PagingData<SympathyData>> {
        // Pages of 20 rows, a prefetch distance of 60 and a first load of 60 rows; each
        // invalidation creates a new source from the factory, while one mediator serves each call
        // of this method.
        return Pager(
            config = PagingConfig(20, 20 * 3, enablePlaceholders = false, initialLoadSize = 20 * 3),
            pagingSourceFactory = { fenbefenDao.pagingSource(sympathyType) },
            remoteMediator = FenbefenRemoteMediator(sympathyType)
        ).flow
    }

    /**
     * Counts only growth as new mutuals: stored 10 mutual and 2 new with 13 from the server gives
     * 3 more, so 5 new and 13 total; with 8 from the server it gives max(0, -2) = 0, so 2 new and
     * 8 total.
     */
    fun updateCounters(mutualCount: Int, youLikedCount: Int) {
        val oldMutual = counterDao.getCounter(CounterType.SympathyMutualCount)
        val oldMutualNew = counterDao.getCounter(CounterType.SympathyNewMutualCount)
        val diffMutual = max(0, mutualCount - oldMutual)
        counterDao.setCounter(CounterType.SympathyMutualCount, mutualCount)
        counterDao.setCounter(CounterType.SympathyNewMutualCount, oldMutualNew + diffMutual)
        counterDao.setCounter(CounterType.SympathyYouLikedCount, youLikedCount)
    }

    /**
     * Without force, a call within five minutes of the last started fetch returns at once; the
     * time is stored before the request, so a failed or discarded fetch resets it to 0 and the
     * next call fetches again.
     */
    suspend fun refreshSuperlikeLimits(force: Boolean) {
        limitsMutex.withLock {
            if (!force && SystemClock.elapsedRealtime() - lastLimitsFetchTime < 5 * 60 * 1000L) return
            lastLimitsFetchTime = SystemClock.elapsedRealtime()
            val version = limitsRevision.get()
            val limits = try {
                client.requestSuspend(this, GetSuperLikesCommand()).limits
            } catch (e: TaborErrorException) {
                null
            }
            if (limits == null) {
                lastLimitsFetchTime = 0
                return
            }
            // State was cleared while the request was running
            if (limitsRevision.get() != version) {
                lastLimitsFetchTime = 0
                return
            }
            mutableSuperlikeLimits.value = limits
            scheduleLimitsReset(limits)
        }
    }

    /**
     * Uses the first positive ttl, vip before paid; for vip 0 and paid 120 it waits 120 * 1000 +
     * 2000 = 122000 ms, and with no positive ttl the old job is cancelled and no new one is
     * scheduled.
     */
    fun scheduleLimitsReset(limits: SuperlikeLimits) {
        limitsResetJob?.cancel()
        val resetDelay =
            listOf(limits.vip, limits.paid).map { it.ttlSeconds }.filter { it > 0 }
                .firstOrNull() ?: return
        limitsResetJob = scope.launch {
            // Waits two seconds longer than the ttl.
            delay(resetDelay * 1000 + 2000)
            // Nobody observes the limits, no need to refresh them
            if (mutableSuperlikeLimits.subscriptionCount.value == 0) return@launch
            // The launched coroutine waits for limitsMutex rather than running inside the caller's
            // lock, and force skips the five-minute check.
            refreshSuperlikeLimits(true)
        }
    }

    /**
     * The server call comes first, so the counters and the stored row change only if it does not
     * throw.
     */
    suspend fun deleteSympathyMutual(profileId: Long) {
        client.requestSuspend(this, DeleteSympathyMutualCommand(profileId))
        counterDao.addCounter(CounterType.SympathyNewMutualCount, -1)
        counterDao.addCounter(CounterType.SympathyMutualCount, -1)
        fenbefenDao.deleteSympathy(profileId)
    }

    /**
     * Same order as deleteSympathyMutual: the server call first, then both counters lowered by one
     * and the stored row deleted.
     */
    suspend fun deleteSympathyYouLiked(profileId: Long) {
        client.requestSuspend(this, DeleteSympathyYouLikedCommand(profileId))
        counterDao.addCounter(CounterType.SympathyNewYouLikeCount, -1)
        counterDao.addCounter(CounterType.SympathyYouLikeCount, -1)
        fenbefenDao.deleteSympathy(profileId)
    }

    /**
     * Receives rating pages only after the stored profiles of their users have been updated.
     */
    interface RatingListener {
        fun onLoaded(myPosition: Int, myScore: Int, offset: Int, users: List<FenbefenRatingUser>)
        fun onFailure(error: TaborError)
    }

    interface VoteListener {
        fun onVoterLoaded(voter: SympathyVoteUser)
        fun onFailure(error: TaborError)
    }

    /**
     * Inner, so its hooks use the outer repository's loadPage and DAOs for one sympathyType.
     */
    @OptIn(ExperimentalPagingApi::class)
    inner class FenbefenRemoteMediator(private val sympathyType: SympathyType) :
        PageRemoteMediator<SympathyData>() {

        override suspend fun prepareRefresh() {
            // A refresh drops all stored rows of this type once its pages are fetched again.
            withContext(Dispatchers.IO) { fenbefenDao.clearFenbefen(sympathyType) }
        }

        override fun keyOf(item: SympathyData): Int {
            return item.page
        }

        /**
         * The page number goes in as loadPage's offset with isRefresh true, so loadPage also
         * stores the profiles and updates the counters.
         */
        override suspend fun fetchPage(page: Int): List<SympathyData> {
            return loadPage(page, sympathyType, true)
        }

        override suspend fun onPagesLoaded(items: List<SympathyData>) {
            // Profiles are saved before the fenbefen that refer to them.
            withContext(Dispatchers.IO) { profileDao.saveProfiles(items.map { it.profileData }) }
            fenbefenDao.saveFenbefen(items)
        }
    }
}

/**
 * Number of profiles each fetchVoters request asks for.
 */
private const val LOADING_COUNT = 5
